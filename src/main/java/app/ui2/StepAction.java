/*
 * A no-argument callback that steps the owning controller's speed and returns Unit.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StepAction implements Function0 {
  public final int direction;
  public final ReadAloudController owner;

  public StepAction(ReadAloudController readAloudController, int delta) {
    this.direction = delta;
    this.owner = readAloudController;
  }

  @Override
  public final Object invoke() {
    // Direction 0 calls changeSpeed(-1), and every other value calls changeSpeed(1), including
    // negative ones such as -1.
    switch (this.direction) {
      case 0: {
        this.owner.changeSpeed(-1);
        return Unit.INSTANCE;
      }
      default: {
        this.owner.changeSpeed(1);
        return Unit.INSTANCE;
      }
    }
  }
}
