package com.bramemex.genpact.framework.tools.jmx;

/**
 * Where a remote JBoss server's naming service is (context factory, URL packages, ip and port),
 * and the name and service of the MBean looked up there.
 */
public class Configuration {
	/**
	 * No field has a default. Each stays null until its setter is called.
	 */
	private String contextFactory;
	private String urlPackagePrefixes;
	private String ip;
	/**
	 * Kept as text. Nothing here parses it or checks its range.
	 */
	private String port;
	private String name;
	private String service;

	public String getContextFactory() {
		return contextFactory;
	}

	public void setContextFactory(String contextFactory) {
		this.contextFactory = contextFactory;
	}

	public String getUrlPackagePrefixes() {
		return urlPackagePrefixes;
	}

	public void setUrlPackagePrefixes(String urlPackagePrefixes) {
		this.urlPackagePrefixes = urlPackagePrefixes;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setService(String service) {
		this.service = service;
	}
}
