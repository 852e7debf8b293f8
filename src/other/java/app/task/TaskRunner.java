package app.task;

import app.callback.Block;
import app.coroutine.Coroutine;

/**
 * Task that either invokes a block or drives a coroutine, depending on how it was constructed.
 */
public final class TaskRunner extends Task {

  public final int kind;
  public final Object payload;

  /**
   * Constructs an instance based on the given values.
   */
  public TaskRunner(boolean idle, Block body) {
    super(idle);
    kind = 0;
    this.payload = body;
  }

  public TaskRunner(Coroutine coroutine) {
    // Coroutine-driven tasks are never idle.
    super(false);
    kind = 1;
    this.payload = coroutine;
  }

  @Override
  public void run() {
    // Kind 0 runs the block with this task as its argument. Kind 1 drives the coroutine.
    switch (kind) {
      default:

        ((Block) payload).invoke(this);
        break;
      case 1:

        Coroutine coroutine = (Coroutine) payload;
        coroutine.runPending(true);
        // The state is read only after runPending. If still active, the coroutine consumes;
        // otherwise its fallback proceeds.
        boolean active = coroutine.state.active;
        if (active) {
          coroutine.consume();
          break;
        } else {
          coroutine.fallback.proceed();
        }
        break;
    }
  }
}
