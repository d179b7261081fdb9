/* Stand-in for Realm Java's @PrimaryKey (not served by any registry): marks the field whose value is
 * unique per model class; Realm.copyToRealmOrUpdate matches rows on it. */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
