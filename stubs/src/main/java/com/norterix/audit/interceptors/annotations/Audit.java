package com.norterix.audit.interceptors.annotations;

import com.norterix.audit.common.enums.event.EVENTS;
import com.norterix.audit.interceptors.annotations.enums.AuditSigns;
import com.engiweb.toolkit.common.enums.IdeasApplications;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the maker's audit annotation: a successful call of the method
 * is recorded as the event of the application, on the argument TARGET points at.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Audit {

	IdeasApplications APPLICATION();

	EVENTS EVENT();

	AuditSigns WHAT();

	AuditSigns TARGET();

	AuditSigns OTHER();
}
