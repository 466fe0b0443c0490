// Stand-in for SpringSide 3 (org.springside.modules), written for this project's callers.
package org.springside.modules.orm.hibernate;

import org.hibernate.cfg.reveng.DelegatingReverseEngineeringStrategy;
import org.hibernate.cfg.reveng.ReverseEngineeringStrategy;

/**
 * Hibernate Tools reverse-engineering strategy that hands every decision to its delegate; its
 * subclass derives the class names from the table names itself.
 */
public class IgnorePrefixReverseEngineeringStrategy extends DelegatingReverseEngineeringStrategy {

	public IgnorePrefixReverseEngineeringStrategy(ReverseEngineeringStrategy delegate) {
		super(delegate);
	}
}
