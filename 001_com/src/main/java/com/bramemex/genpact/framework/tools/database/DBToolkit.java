/*
 * Maps a database type, given either as an int code or as a DriverClassType constant name, to the
 * JDBC driver class name held in that enum constant. The int overload turns its code into a
 * constant name and delegates to the String overload.
 */
package com.bramemex.genpact.framework.tools.database;

public class DBToolkit {
	public static enum DriverClassType {
		ORCALCE("oracle.jdbc.driver.OracleDriver"), 
		MYSQL("com.mysql.jdbc.Driver"), 
		SQLSERVER("");
		
		private String driverClassName;

		private DriverClassType(String driverClassName) {
			this.driverClassName = driverClassName;
		}

		public String getDriverClassName() {
			return driverClassName;
		}
	}
	
	/**
	 * Codes 0, 1 and 2 select ORCALCE, MYSQL and SQLSERVER. Any other code returns an empty string
	 * instead of throwing.
	 */
	public static String findDriverClassNameByDBType(int type) {
		String driverClassName = null;
		switch (type) {
		case 0:
			driverClassName = findDriverClassNameByDBType("ORCALCE");
			break;
		case 1:
			driverClassName = findDriverClassNameByDBType("MYSQL");
			break;
		case 2:
			driverClassName = findDriverClassNameByDBType("SQLSERVER");
			break;
		default:
			driverClassName = "";
			break;
		}
		return driverClassName;
	}

	public static String findDriverClassNameByDBType(String type) {
		// Enum.valueOf needs the exact constant name, such as "ORCALCE". An unknown name throws
		// IllegalArgumentException, and a null name throws NullPointerException.
		return Enum.valueOf(DriverClassType.class, type).getDriverClassName();
		
	}
	
	public static void main(String[] args) {
		System.out.println(findDriverClassNameByDBType("ORCALCE"));
	}

}
