/*
 * Member-less marker annotation kept in class files but not visible through reflection at runtime.
 */
package com.fentatro.dorlavia.gateway.scopes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface ArticleDetailScope {
}
