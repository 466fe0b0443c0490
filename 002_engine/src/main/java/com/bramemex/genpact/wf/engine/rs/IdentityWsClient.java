package com.bramemex.genpact.wf.engine.rs;

import com.bramemex.genpact.wf.engine.common.Constants;
import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.GenericType;
import com.sun.jersey.api.client.WebResource;
import com.sun.jersey.api.client.config.DefaultClientConfig;
import com.sun.jersey.api.json.JSONConfiguration;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.activiti.engine.impl.util.ReflectUtil;
import org.springframework.util.SystemPropertyUtils;

/**
 * Static REST client for the identity web service, configured once when the class loads.
 */
public class IdentityWsClient {
	private static Properties configProps = new Properties();
	private static Client jerseyClient = null;
	private static WebResource client = null;

	static {
		// The classpath root is checked first, then META-INF; if neither file exists the
		// properties stay empty.
		URL fileURL = ReflectUtil.getResource(Constants._WF_ENGINE_CONFIG_FILE);
		if (fileURL == null) {
			fileURL = ReflectUtil.getResource(Constants._DEFAULT_WF_ENGINE_CONFIG_PATH);
		}
		if (fileURL != null) {
			try (InputStream in = fileURL.openStream()) {
				configProps.load(in);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// With no host property the resource is built from a null base, so calls depend on that
		// property being set. ${name:default} parts of it are taken from the system properties.
		// The services answer JSON objects and lists, read as maps and lists of maps.
		DefaultClientConfig clientConfig = new DefaultClientConfig();
		clientConfig.getFeatures().put(JSONConfiguration.FEATURE_POJO_MAPPING, Boolean.TRUE);
		jerseyClient = Client.create(clientConfig);
		String host = SystemPropertyUtils.resolvePlaceholders(configProps
				.getProperty(Constants.workflowEngineConfigProperties._INDENTITY_WS_HOST
						.getName()));
		client = jerseyClient.resource(host);
	}

	public static List<Map<String, Object>> getMembersOfGroup(String groupName) {
		// The group name is appended to the path as given, without encoding.
		return client.path("/users/group/" + groupName)
				.accept("application/json")
				.get(new GenericType<List<Map<String, Object>>>() {
				});
	}

	public static Map<String, Object> getUserInfoBySSO(String sso) {
		return client.path("/users/user/" + sso)
				.accept("application/json")
				.get(new GenericType<Map<String, Object>>() {
				});
	}

}
