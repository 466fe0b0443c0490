/*
 * Tests the log data-source screens against in-memory H2 databases that hold t_sm_log rows.
 * logDatabase fills such a database and returns its JDBC URL, which is then saved as a data
 * source. The actions searchAllAppName and the per-day online-user report then query that database
 * through the saved source. The report is read from a request attribute as a JSON array of [day,
 * count] pairs. Editing the URL closes the pool held for the old settings, so later queries reach
 * the new database.
 */
package com.bramemex.genpact.framework.web.sm;

import com.bramemex.genpact.framework.common.db.DynamicDataSourceWrapper;
import com.bramemex.genpact.framework.web.ActionTestSupport;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.commons.dbcp.BasicDataSource;

/**
 * Log data sources: remote log databases (here H2 ones holding t_sm_log) and their online-user
 * report.
 */
public class DatasourceActionTest extends ActionTestSupport {

	/**
	 * Prefix of every data-source action.
	 */
	static final String D = "/sm/datasource/datasource!";

	/** An in-memory log database with t_sm_log rows (app name, session id, time stamp)... */
	private String logDatabase(String name, String... rows) throws Exception {
		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive after this connection closes, so
		// the actions can open it later by the same URL; each name gives a separate database.
		String url = "jdbc:h2:mem:" + name + ";DB_CLOSE_DELAY=-1";
		Connection connection = DriverManager.getConnection(url, "sa", "");
		connection.createStatement().execute(
				"CREATE TABLE t_sm_log (APP_NAME VARCHAR(100), SESSION_ID VARCHAR(100), TIME_STAMP VARCHAR(50))");
		PreparedStatement insert = connection.prepareStatement("INSERT INTO t_sm_log VALUES (?, ?, ?)");
		// rows is read in triples of app name, session id and time stamp; a length not divisible
		// by three throws ArrayIndexOutOfBoundsException on the last partial triple.
		for (int i = 0; i < rows.length; i += 3) {
			insert.setString(1, rows[i]);
			insert.setString(2, rows[i + 1]);
			insert.setString(3, rows[i + 2]);
			insert.executeUpdate();
		}
		connection.close();
		return url;
	}

	private String report(String... params) throws Exception {
		call(D + "exportEverydayPermonthOnlineUserCountReport.action", params);
		// The action's return value is ignored; the report is the JSON string it leaves in this
		// attribute.
		return (String) request.getAttribute("_everyday_permonth_report_data");
	}

	public void testOnlineUsersPerDayAndRefreshOnEdit() throws Exception {
		String shop = logDatabase("logShop", "/shop", "s1", "2024-03-01 10:00:00", "/shop", "s1", "2024-03-01 11:00:00",
				"/shop", "s2", "2024-03-01 12:00:00", "/shop", "s3", "2024-03-02 09:00:00", "/blog", "s4", "2024-03-01 10:00:00");
		// a MySQL-type data source on an H2 URL: the MySQL driver is loaded, H2's serves the URL
		String name = unique("ds");
		assertEquals(Boolean.TRUE, json(D + "save.action", "name", name, "type", "1", "url", shop, "userName", "sa",
				"password", "").get("success"));
		Map<String, Object> row = rows(D + "search.action", "filter_EQS_name", name).get(0);
		assertEquals("MYSQL", row.get("type"));
		assertEquals("com.mysql.jdbc.Driver", row.get("driverClass"));
		String dsId = row.get("dsId").toString();

		List<Map<String, Object>> apps = array(D + "searchAllAppName.action", "dsId", dsId);
		// The two distinct app names come back sorted, /blog before /shop.
		assertEquals("[{APP_NAME=/blog}, {APP_NAME=/shop}]", apps.toString());
		// On 2024-03-01 /shop has rows for s1 twice and s2 once; s1 counts once, so two distinct
		// sessions give 2.
		assertEquals("[[\"2024-03-01\",2]]", report("dsId", dsId, "startDate", "2024-03-01", "endDate", "2024-03-01",
				"application", "/shop"));
		// With an empty application and no dates every app counts: on 2024-03-01 s1, s2 and s4
		// make 3, and on 2024-03-02 s3 makes 1.
		assertEquals("[[\"2024-03-01\",3],[\"2024-03-02\",1]]", report("dsId", dsId, "application", ""));

		String crm = logDatabase("logCrm", "/crm", "s9", "2024-04-01 08:00:00");
		// Takes the pool the wrapper holds for this id before the edit, so the test can check
		// afterwards that saving closed it.
		DataSource shopPool = DynamicDataSourceWrapper.createDataSourceWrapper().buildDynamicDataSource(Integer.valueOf(dsId),
				null, null, null, null);
		json(D + "save.action", "dsId", dsId, "name", name, "type", "1", "url", crm, "userName", "sa", "password", "");
		assertEquals("[{APP_NAME=/crm}]", array(D + "searchAllAppName.action", "dsId", dsId).toString());
		// The cast relies on the wrapper handing back a commons-dbcp BasicDataSource.
		assertTrue(((BasicDataSource) shopPool).isClosed());
	}

	public void testAnUnknownTypeIsNotSavedTheListHidesPasswordsAndDeleteRemoves() throws Exception {
		String bad = unique("ds"), deleted = unique("ds");
		// Type "x" maps to no known database type, so save reports failure and no row is written.
		assertEquals(Boolean.FALSE, json(D + "save.action", "name", bad, "type", "x", "url", "jdbc:h2:mem:x")
				.get("success"));
		assertTrue(rows(D + "search.action", "filter_EQS_name", bad).isEmpty());

		json(D + "save.action", "name", deleted, "type", "1", "url", "jdbc:h2:mem:deleted", "password", "s3cret");
		Map<String, Object> row = rows(D + "search.action", "filter_EQS_name", deleted).get(0);
		// The list shows each password as six asterisks rather than the saved value.
		assertEquals("******", row.get("password"));
		Object dsId = row.get("dsId");
		assertEquals(Boolean.TRUE, json(D + "delete.action", "dsId", dsId.toString()).get("success"));
		assertTrue(rows(D + "search.action", "filter_EQS_name", deleted).isEmpty());
	}
}
