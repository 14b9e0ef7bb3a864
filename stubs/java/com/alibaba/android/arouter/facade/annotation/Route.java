// Stand-in for ARouter (com.alibaba.android.arouter): only the members this app calls.
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 页面的路由路径，ARouter.init 读取 manifest 里每个 activity 的这个注解建立路由表。
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Route {
    String path();
}
