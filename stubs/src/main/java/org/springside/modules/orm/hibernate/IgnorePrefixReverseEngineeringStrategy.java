// Stand-in for SpringSide 3 (org.springside.modules), written for this project's callers.
package org.springside.modules.orm.hibernate;

import org.hibernate.cfg.reveng.DelegatingReverseEngineeringStrategy;
import org.hibernate.cfg.reveng.ReverseEngineeringStrategy;
import org.hibernate.cfg.reveng.TableIdentifier;

/**
 * Hibernate Tools reverse-engineering strategy that drops a fixed-length table-name prefix
 * (such as {@code t_}) before the class name is derived, e.g. {@code t_user} gives {@code User}.
 */
public class IgnorePrefixReverseEngineeringStrategy extends DelegatingReverseEngineeringStrategy {

	public IgnorePrefixReverseEngineeringStrategy(ReverseEngineeringStrategy delegate) {
		super(delegate);
	}

	/**
	 * Class name the delegate gives for the table name without its first
	 * {@link #getPrefixLength()} characters (package kept as the delegate gives it).
	 */
	@Override
	public String tableToClassName(TableIdentifier tableIdentifier) {
		String name = tableIdentifier.getName();
		int prefix = getPrefixLength();
		if (name == null || prefix <= 0 || name.length() <= prefix) {
			return super.tableToClassName(tableIdentifier);
		}
		return super.tableToClassName(new TableIdentifier(tableIdentifier.getCatalog(), tableIdentifier.getSchema(),
				name.substring(prefix)));
	}

	/** Number of characters to drop from each table name: 2, for a prefix such as {@code t_}. */
	protected int getPrefixLength() {
		return 2;
	}
}
