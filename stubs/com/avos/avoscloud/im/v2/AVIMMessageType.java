/* Stand-in for LeanCloud's @AVIMMessageType (not served by any registry): the type number under which
 * a typed message class is serialized and registered with AVIMMessageManager. */
package com.avos.avoscloud.im.v2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AVIMMessageType {
    int type();
}
