/*
 * Checks that the reverse-engineering strategy takes the class name from the part of the table
 * name after its last underscore, so t_pm_userrole gives Userrole.
 */
package org.galtario.codegen;

import static org.junit.Assert.assertEquals;

import org.hibernate.cfg.reveng.DefaultReverseEngineeringStrategy;
import org.hibernate.cfg.reveng.TableIdentifier;
import org.junit.Test;

public class IgnoreUnderlinePrefixReverseEngineeringStrategyTest {

	@Test
	public void tableNameBecomesClassNameAfterTheLastUnderline() {
		IgnoreUnderlinePrefixReverseEngineeringStrategy strategy = new IgnoreUnderlinePrefixReverseEngineeringStrategy(
				new DefaultReverseEngineeringStrategy());
		String className = strategy.tableToClassName(new TableIdentifier("t_pm_userrole"));
		// tableToClassName may return a package-qualified name, so only the part after the last
		// dot is compared.
		assertEquals("Userrole", className.substring(className.lastIndexOf('.') + 1));
	}
}
