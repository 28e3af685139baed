// Stand-in for Realm's @PrimaryKey annotation written for this project (in-memory store): marks the field whose value identifies an object (copyToRealmOrUpdate replaces by it).
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface PrimaryKey {
}
