package org.galtario.codegen;

import org.hibernate.cfg.reveng.ReverseEngineeringStrategy;
import org.hibernate.cfg.reveng.TableIdentifier;
import org.springside.modules.orm.hibernate.IgnorePrefixReverseEngineeringStrategy;

/**
 * Table前缀名为除了下划线前缀外的字符，若有下划线，忽略掉表前缀
 * user_info->Info  
 * 
 *
 */
public class IgnoreUnderlinePrefixReverseEngineeringStrategy extends IgnorePrefixReverseEngineeringStrategy {
    public IgnoreUnderlinePrefixReverseEngineeringStrategy(final ReverseEngineeringStrategy delegate) {
        super(delegate);
    }

    @Override
    public String tableToClassName(final TableIdentifier tableIdentifier) {
        String tableName = tableIdentifier.getName();
        String s = super.tableToClassName(tableIdentifier);
        // With no dot in the superclass result the index is -1, so the prefix is empty and only
        // the derived simple name is returned.
        int index = s.lastIndexOf('.');
        // Keeps the package part, dot included, from the superclass name and replaces only the
        // simple class name.
        String className = s.substring(0, index + 1);
        className += tableNameToClassName(tableName);
        return className;
    }

    
    /**
     *  Override to convert short, int, long to Short, Integer, Long,be careful if another type not default!!!
     *  <p>
     * @param table
     * @param columnName
     * @param sqlType
     * @param length
     * @param precision
     * @param scale
     * @param nullable
     * @param generatedIdentifier
     * @return the Hibernate type name, with int, long and short replaced by their wrapper types
     */
    @Override
    public String columnToHibernateTypeName(TableIdentifier table, String columnName, int sqlType, int length, int precision, int scale,
            boolean nullable, boolean generatedIdentifier) {

        // Types other than int, long and short pass through as the superclass returns them.
        String type = super.columnToHibernateTypeName(table, columnName, sqlType, length, precision, scale, nullable, generatedIdentifier);

        if ("int".equalsIgnoreCase(type)) {
            return "Integer";
        } else if ("long".equalsIgnoreCase(type)) {
            return "Long";
        } else if ("short".equalsIgnoreCase(type)) {
            return "Short";
        }
        //other types are returned unchanged
        return type;
    }

    protected int getPrefixLength() {
        return 0;
    }

    public String tableNameToClassName(String tableName) {
        if ("".equals(tableName))
            return tableName;
        // Only the last separator that has a name after it counts, so "a_b-c" gives "C" and
        // "a_b_" gives "B_".
        int _index = -1;
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < tableName.length() - 1; i++) {
            String ch = tableName.substring(i, i + 1);
            if ("_".equals(ch) || " ".equals(ch) || "-".equals(ch)) {
                _index = i;
            }
        }
        if (_index != -1) {
            tableName = tableName.substring(_index + 1, tableName.length());
        }
        String start = tableName.substring(0, 1);
        // The rest is lowercased, so camel case is lost: "user_OrderItem" becomes "Orderitem".
        sb.append(start.toUpperCase()).append(tableName.substring(1).toLowerCase());
        return sb.toString();
    }
}
