/*
 * Tests app-server log handling against a webapp folder under target, which setUp removes before
 * each test so uploads start from an empty tree. accessLog renders log4j events in XMLLayout form,
 * and ByteArrayZip packs such a file into a zip. upload writes bytes to disk and posts them, and
 * report reads the per-day counts that the export action leaves on the request. The tests walk the
 * folder tree of uploads, count accesses per day under date and parameter filters, import logs to
 * list application names, and check where log deletion is allowed.
 */
package com.bramemex.genpact.framework.web.sm;

import com.bramemex.genpact.framework.common.servlet.filter.LoggingFilter;
import com.bramemex.genpact.framework.service.sm.LocallogService;
import com.bramemex.genpact.framework.tools.log4j.LoggingFileParser;
import com.bramemex.genpact.framework.web.ActionTestSupport;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.apache.log4j.xml.XMLLayout;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletContext;

/**
 * App servers: their uploaded access logs (log4j XMLLayout files, plain or zipped), the tree of
 * them, and accesses per day of an application.
 */
public class AppserverActionTest extends ActionTestSupport {

	/**
	 * Prefix of every app server action path; callers append the method name and ".action".
	 */
	static final String A = "/sm/appserver/appserver!";

	@Override
	protected void setUp() throws Exception {
		// The test folder is removed before the mock objects are built, so no files from an
		// earlier run remain.
		FileUtils.deleteDirectory(new File("target/appserver-test"));
		super.setUp();
	}

	/** The session's web application folder (where upload/ is) is one under target. */
	@Override
	protected void initServletMockObjects() {
		super.initServletMockObjects();
		// The context base is target/appserver-test/webapp, and FileSystemResourceLoader lets its
		// real paths resolve on disk.
		request.setSession(new MockHttpSession(new MockServletContext("target/appserver-test/webapp",
				new FileSystemResourceLoader())));
	}

	/** LoggingFilter's events as the XMLLayout file appender writes them: time, NDC, time, NDC... */
	private byte[] accessLog(String... events) throws Exception {
		XMLLayout layout = new XMLLayout();
		StringBuilder xml = new StringBuilder();
		// Arguments are read two at a time as time and NDC, so the count must be even. With no
		// arguments the result is empty bytes.
		for (int i = 0; i < events.length; i += 2) {
			long time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").parse(events[i]).getTime();
			// Each event uses the LoggingFilter logger, INFO level and a fixed message, with the
			// pair's second string as NDC. Its third space-separated part is the application path
			// that report and searchAllAppName filter on.
			xml.append(layout.format(new LoggingEvent(Logger.class.getName(), Logger.getLogger(LoggingFilter.class), time,
					Level.INFO, "Application is being accessed!", "main", null, events[i + 1], null, null)));
		}
		// The event fragments are concatenated without any enclosing element.
		return xml.toString().getBytes("UTF-8");
	}

	private String upload(String serverId, String name, byte[] content) throws Exception {
		// The file is written under target/appserver-test, outside the webapp folder, then posted
		// with its name. The reply text is returned as is for contains checks.
		File file = new File("target/appserver-test", name);
		FileUtils.writeByteArrayToFile(file, content);
		return upload(A + "upload.action", "upload", file, "serverId", serverId, "uploadFileName", name);
	}

	private String report(String... params) throws Exception {
		call(A + "exportEverydayAccessNum4PerAppReport.action", params);
		return (String) request.getAttribute("_everyday_permonth_report_data");
	}

	public void testUploadedLogsTheirTreeAndAccessesPerDay() throws Exception {
		String name = unique("app");
		json(A + "save.action", "name", name, "type", "jetty", "ip", "127.0.0.1", "port", "8080");
		String id = rows(A + "search.action", "filter_EQS_name", name).get(0).get("serverId").toString();
		// Three events over two days: two "/shop" events on the first day and one "/blog" event on
		// the second day.
		assertTrue(upload(id, "access.xml", accessLog(
				"2024-03-01 10:00", "127.0.0.1 5001 /shop item=1&page=2 http://localhost/shop/list",
				"2024-03-01 11:00", "127.0.0.1 5002 /shop item=2 http://localhost/shop/item",
				"2024-03-02 09:00", "127.0.0.1 5003 /blog NULL http://localhost/blog/post")).contains("\"success\":true"));
		ByteArrayZip zip = new ByteArrayZip();
		// The zip holds one more "/shop" event on the second day, under an entry named like a
		// rolled log file.
		zip.add("access.xml.2024-03-02.xml", accessLog("2024-03-02 10:00", "127.0.0.1 5004 /shop item=11 http://localhost/shop/item"));
		upload(id, "older.zip", zip.bytes());

		String root = array(A + "createDirTree.action").get(0).get("id").toString();
		String dir = root + File.separator + id;
		assertTrue(array(A + "createDirTree.action", "id", root).toString().contains("text=" + id + "[" + name + "-127.0.0.1]"));
		// After the two uploads, the server's folder lists two entries.
		assertEquals(2, array(A + "createDirTree.action", "id", dir).size());

		// For "/shop" the first day counts 2, from the plain file. The second day counts 1, from
		// the zip, because that day's plain event is "/blog".
		assertEquals("[[\"2024-03-01\",2],[\"2024-03-02\",1]]", report("serverId", id, "application", "/shop"));
		assertEquals("[[\"2024-03-01\",1],[\"2024-03-02\",1]]", report("serverId", id, "application", "/shop",
				"_advanced_search_conditions", "{\"inserted\":[{\"param\":\"item\",\"operator\":\"1\",\"value\":\"1\"}]}"));
		// Start and end on the same day restrict the count to the first day, and with no
		// application given, one event meets the item condition.
		assertEquals("[[\"2024-03-01\",1]]", report("serverId", id, "startDate", "2024-03-01", "endDate", "2024-03-01",
				"_advanced_search_conditions", "{\"inserted\":[{\"param\":\"item\",\"operator\":\"0\",\"value\":\"1\"}]}"));

		// the application names of what an import stores
		LocallogService logs = getBean(LocallogService.class);
		// The server folder's parsed events are imported and the names are listed. The rows are
		// deleted before the assertion, so a failing check leaves no imported rows behind.
		logs.importLogInfo(Integer.valueOf(id), LoggingFileParser.parseNDCLoggingFromDir(dir));
		List<Map<String, Object>> apps = array(A + "searchAllAppName.action");
		logs.deleteLogInfoByServerId(Integer.valueOf(id));
		// The reply's text serves as the failure message, and it must list "/blog" before "/shop".
		assertTrue(apps.toString(), apps.toString().contains("{APP_NAME=/blog}, {APP_NAME=/shop}"));
	}

	public void testLogFilesAreDeletedOnlyInsideTheUploadFolder() throws Exception {
		String name = unique("app");
		json(A + "save.action", "name", name, "ip", "127.0.0.1");
		String id = rows(A + "search.action", "filter_EQS_name", name).get(0).get("serverId").toString();
		upload(id, "gone.xml", accessLog("2024-03-01 10:00", "127.0.0.1 5001 /shop NULL http://localhost/shop"));
		File outside = new File("target/appserver-test/gone.xml");
		// A path outside the upload folder answers result false, and the file stays on disk.
		assertEquals(Boolean.FALSE, json(A + "deleteLog.action", "path", outside.getAbsolutePath()).get("result"));
		assertTrue(outside.exists());

		String dir = array(A + "createDirTree.action").get(0).get("id") + File.separator + id;
		File inside = new File(dir, "gone.xml");
		assertTrue(inside.exists());
		// This path climbs out with ".." and back into the same server folder, so it lands inside
		// the upload folder and the delete is allowed.
		assertEquals(Boolean.TRUE, json(A + "deleteLog.action", "path", dir + File.separator + ".." + File.separator + id
				+ File.separator + "gone.xml").get("result"));
		assertFalse(inside.exists());

		assertEquals(Boolean.TRUE, json(A + "delete.action", "serverId", id).get("success"));
		// Once the server is deleted, an upload to its id fails; accessLog with no events gives
		// empty content.
		assertTrue(upload(id, "late.xml", accessLog()).contains("\"success\":false"));
		// the deleted server's folder is listed by its name alone
		assertTrue(column(array(A + "createDirTree.action", "id", new File(dir).getParent()), "text").contains(id));
	}

	/** A zip built in memory. */
	private static class ByteArrayZip {
		private final java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
		/**
		 * The zip writes into the in-memory buffer. bytes() closes the zip, which completes the
		 * archive, so call it only after the last add.
		 */
		private final ZipOutputStream zip = new ZipOutputStream(bytes);

		void add(String name, byte[] content) throws Exception {
			zip.putNextEntry(new ZipEntry(name));
			zip.write(content);
			zip.closeEntry();
		}

		byte[] bytes() throws Exception {
			zip.close();
			return bytes.toByteArray();
		}
	}
}
