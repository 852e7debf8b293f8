/*
 * Derives new scopes from an owning field info. Kind 0 turns a member into a MethodInfo that
 * shares the owner's context and type resolver; any other kind rebuilds the owner's field with a
 * new TypeInfo.
 */
package app.schema.resolve;

import app.bible.ItemState;
import app.members.FieldMember;
import app.members.Member;
import app.types.TypeInfo;

import java.util.function.Function;

public final class ScopeFactory implements Function {
    public final int kind;
    public final Field_Info owner;

    public ScopeFactory(Field_Info field_Info, int i) {
        this.kind = i;
        this.owner = field_Info;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.kind;
        Field_Info field_Info = this.owner;
        switch (i) {
            case 0:
                Member member = (Member) obj;
                TypeResolver typeResolver = field_Info.typeResolver;
                return new MethodInfo(member, field_Info.declaringContext, null, typeResolver);
            default:
                // The owner's member must be a FieldMember, and its name override and item index
                // carry over unchanged.
                return new Field_Info((FieldMember) field_Info.member, field_Info.declaringContext, new ItemState((TypeInfo) obj, field_Info.nameOverride, field_Info.itemIndex, 27), field_Info.typeResolver);
        }
    }
}
