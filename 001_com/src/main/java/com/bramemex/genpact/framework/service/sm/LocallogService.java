/*
 * Turns parsed log entries into Locallog rows tied to an Appserver, and splits each entry's query
 * string into Querystring children. It also deletes all rows of a server and forwards two report
 * queries to LocallogDao. Every method runs in one writable transaction declared on the class, so
 * an unchecked exception makes a bulk import or delete fail as a whole.
 */
package com.bramemex.genpact.framework.service.sm;

import com.bramemex.genpact.framework.persistence.dao.sm.AppserverDao;
import com.bramemex.genpact.framework.persistence.dao.sm.LocallogDao;
import com.bramemex.genpact.framework.persistence.entity.sm.Appserver;
import com.bramemex.genpact.framework.persistence.entity.sm.Locallog;
import com.bramemex.genpact.framework.persistence.entity.sm.Querystring;
import com.bramemex.genpact.framework.tools.log4j.LoggingFileParser.LoggingProp;
import com.bramemex.genpact.framework.tools.url.URLUtil;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class LocallogService extends LocallogManager {
	@Autowired
	private AppserverDao appServerDao;

	@Autowired
	private LocallogDao localLogDao;

	/**
	 * Each map is keyed by LoggingProp enum names, and its values must already be String or Date,
	 * because a mismatch throws ClassCastException at the cast. An empty list saves nothing.
	 */
	public void importLogInfo(int serverId, List<Map<String, Object>> logs) {
		Appserver server = appServerDao.get(serverId);
		for (Map<String, Object> log : logs) {
			Locallog locallog = new Locallog();
			locallog.setAppserver(server);
			locallog.setIp((String) log.get(LoggingProp.IP.name()));
			locallog.setPort((String) log.get(LoggingProp.PORT.name()));
			locallog.setAppName((String) log.get(LoggingProp.APP_NAME.name()));
			locallog.setUrl((String) log.get(LoggingProp.URL.name()));
			locallog.setQueryString((String) log.get(LoggingProp.QUERY_STRING.name()));
			locallog.setTimeStamp((Date) log.get(LoggingProp.TIME_STAMP.name()));

			// analyze query string
			Object queryString = log.get(LoggingProp.QUERY_STRING.name());
			Map<String, String> qsMap = URLUtil.parseQueryStringOfURL((String) queryString);
			Set<String> keys = qsMap.keySet();
			// Each parameter gets its own Querystring linked to its log entry in both directions,
			// so the pair agrees before the entry is saved.
			for (String key : keys) {
				Querystring qs = new Querystring();
				qs.setParam(key);
				qs.setValue(qsMap.get(key));
				qs.setLocallog(locallog);
				locallog.getQuerystrings().add(qs);
			}

			localLogDao.save(locallog);
		}

	}

	public List<Map<String, Object>> searchAllAppName() {
		return localLogDao.searchAllAppName();
	}

	public List<Map<String, Object>> exportAccessReport4App(Map<String, Object> params) {
		return localLogDao.exportAccessReport4App(params);
	}

	public void deleteLogInfoByServerId(int serverId) {
		Appserver server = appServerDao.get(serverId);
		// Rows are matched on the appserver property and removed one at a time within the same
		// transaction.
		List<Locallog> tempLogs = localLogDao.findBy("appserver", server);
		for (Locallog log : tempLogs) {
			localLogDao.delete(log);
		}
	}

}
