// Stand-in for a JBoss 4 application server (JNP naming and the JMX RMI adaptor), for the connection-pool monitor.
package com.bramemex.genpact.stubs.jboss;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.rmi.Remote;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.management.MBeanServer;
import javax.management.MBeanServerConnection;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;
import javax.management.StandardMBean;
import javax.naming.Context;
import javax.naming.InitialContext;

import org.apache.commons.dbcp.BasicDataSource;
import org.jboss.jmx.adaptor.rmi.RMIAdaptor;
import org.jnp.server.Main;
import org.jnp.server.NamingBeanImpl;

/**
 * Stands in for a JBoss 4 application server as the connection-pool monitor reaches it: JNP naming
 * on 127.0.0.1 with jmx/rmi/RMIAdaptor bound, and an RMI adaptor over an MBean server of its own
 * (the bound adaptor is a serializable proxy that carries each call over RMI, as JBoss's is). That
 * MBean server holds the MBean jboss.jca:name=&lt;jndi name&gt;,service=ManagedConnectionPool, whose
 * figures are those of a real DBCP pool on an in-memory H2 database.
 *
 * Run on its own: settings are the system properties jboss.port (JNP port, 1099),
 * jboss.pool.jndiName (DefaultDS) and jboss.pool.inUse (connections held busy, 1).
 */
public class JBossServer {
	public static final String SERVICE = "ManagedConnectionPool";

	private final NamingBeanImpl naming = new NamingBeanImpl();
	private final Main jnp = new Main();
	private final BasicDataSource pool = new BasicDataSource();
	private final List<Connection> busy = new ArrayList<Connection>();
	private MBeanInvoker invoker;

	/** The figures of the pool under JBoss's attribute names. */
	public interface PoolMBean {
		int getMinSize();

		int getMaxSize();

		int getConnectionCount();

		int getInUseConnectionCount();

		int getAvailableConnectionCount();

		long getBlockingTimeoutMillis();

		long getIdleTimeoutMinutes();
	}

	private class Pool implements PoolMBean {
		public int getMinSize() {
			return pool.getMinIdle();
		}

		public int getMaxSize() {
			return pool.getMaxActive();
		}

		public int getConnectionCount() {
			return pool.getNumActive() + pool.getNumIdle();
		}

		public int getInUseConnectionCount() {
			return pool.getNumActive();
		}

		public int getAvailableConnectionCount() {
			return pool.getMaxActive() - pool.getNumActive();
		}

		public long getBlockingTimeoutMillis() {
			return pool.getMaxWait();
		}

		public long getIdleTimeoutMinutes() {
			return pool.getMinEvictableIdleTimeMillis() / 60000;
		}
	}

	/**
	 * Starts naming on 127.0.0.1:port (0: any free port, see getPort) and the pool jndiName with
	 * inUse connections taken.
	 */
	public static JBossServer start(int port, String jndiName, int inUse) throws Exception {
		JBossServer server = new JBossServer();
		server.run(port, jndiName, inUse);
		return server;
	}

	private void run(int port, String jndiName, int inUse) throws Exception {
		if (System.getProperty("java.rmi.server.hostname") == null) {
			System.setProperty("java.rmi.server.hostname", "127.0.0.1");
		}
		pool.setDriverClassName("org.h2.Driver");
		pool.setUrl("jdbc:h2:mem:" + jndiName + System.identityHashCode(this) + ";DB_CLOSE_DELAY=-1");
		pool.setInitialSize(2);
		pool.setMinIdle(2);
		pool.setMaxActive(10);
		pool.setMaxWait(30000);
		for (int i = 0; i < inUse; i++) {
			busy.add(pool.getConnection());
		}

		MBeanServer mbeans = MBeanServerFactory.newMBeanServer();
		// Only this pool's MBean is registered here, unlike in JBoss, whose MBean server also
		// holds the MBeans of all its other services.
		mbeans.registerMBean(new StandardMBean(new Pool(), PoolMBean.class),
				new ObjectName("jboss.jca:name=" + jndiName + ",service=" + SERVICE));
		invoker = new MBeanInvoker(mbeans);
		Invoker remote = (Invoker) UnicastRemoteObject.exportObject(invoker, 0, null, new LoopbackSockets());
		// what naming hands out: an RMIAdaptor carrying each call to the invoker over RMI
		RMIAdaptor adaptor = (RMIAdaptor) Proxy.newProxyInstance(RMIAdaptor.class.getClassLoader(),
				new Class<?>[] { RMIAdaptor.class }, new AdaptorHandler(remote));

		// a naming server of its own, installed as the JVM's local one: naming's start looks into a
		// default InitialContext (served by it), which needs a factory
		naming.setUseGlobalService(false);
		String factory = System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "org.jnp.interfaces.NamingContextFactory");
		try {
			naming.start();
		} finally {
			if (factory == null) {
				System.clearProperty(Context.INITIAL_CONTEXT_FACTORY);
			} else {
				System.setProperty(Context.INITIAL_CONTEXT_FACTORY, factory);
			}
		}
		jnp.setNamingInfo(naming);
		jnp.setBindAddress("127.0.0.1");
		jnp.setPort(port);
		jnp.setRmiBindAddress("127.0.0.1");
		jnp.setRmiPort(0);
		jnp.start();

		Context context = new InitialContext(environment());
		context.createSubcontext("jmx").createSubcontext("rmi");
		context.bind("jmx/rmi/RMIAdaptor", adaptor);
		context.close();
	}

	private Hashtable<String, String> environment() {
		Hashtable<String, String> env = new Hashtable<String, String>();
		env.put(Context.INITIAL_CONTEXT_FACTORY, "org.jnp.interfaces.NamingContextFactory");
		env.put(Context.PROVIDER_URL, "jnp://127.0.0.1:" + getPort());
		env.put(Context.URL_PKG_PREFIXES, "org.jboss.naming:org.jnp.interfaces");
		// no multicast search for a naming server when this one does not answer
		env.put("jnp.disableDiscovery", "true");
		return env;
	}

	/** The JNP port naming listens on. */
	public int getPort() {
		return jnp.getPort();
	}

	public void stop() throws Exception {
		jnp.stop();
		naming.stop();
		UnicastRemoteObject.unexportObject(invoker, true);
		for (Connection connection : busy) {
			connection.close();
		}
		pool.close();
	}

	/** A call of the MBean server, carried over RMI. */
	public interface Invoker extends Remote {
		Object invoke(String method, Class<?>[] types, Object[] args) throws Exception;
	}

	private static class MBeanInvoker implements Invoker {
		private final MBeanServer mbeans;

		MBeanInvoker(MBeanServer mbeans) {
			this.mbeans = mbeans;
		}

		public Object invoke(String method, Class<?>[] types, Object[] args) throws Exception {
			try {
				return MBeanServerConnection.class.getMethod(method, types).invoke(mbeans, args);
			} catch (NoSuchMethodException e) {
				throw new UnsupportedOperationException(method);
			} catch (InvocationTargetException e) {
				throw (Exception) e.getCause();
			}
		}
	}

	/** The client side of the adaptor: hands each call to the server's invoker. */
	private static class AdaptorHandler implements InvocationHandler, Serializable {
		private static final long serialVersionUID = 1L;
		private final Invoker invoker;

		AdaptorHandler(Invoker invoker) {
			this.invoker = invoker;
		}

		public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
			if (method.getDeclaringClass() == Object.class) {
				return method.invoke(this, args);
			}
			return invoker.invoke(method.getName(), method.getParameterTypes(), args);
		}
	}

	/** RMI server sockets on the loopback address only. */
	private static class LoopbackSockets implements RMIServerSocketFactory {
		public ServerSocket createServerSocket(int port) throws IOException {
			return new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		}

		@Override
		public boolean equals(Object other) {
			return other instanceof LoopbackSockets;
		}

		@Override
		public int hashCode() {
			return LoopbackSockets.class.hashCode();
		}
	}

	public static void main(String[] args) throws Exception {
		String jndiName = System.getProperty("jboss.pool.jndiName", "DefaultDS");
		final JBossServer server = start(Integer.getInteger("jboss.port", 1099), jndiName,
				Integer.getInteger("jboss.pool.inUse", 1));
		Runtime.getRuntime().addShutdownHook(new Thread() {
			@Override
			public void run() {
				try {
					server.stop();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		System.out.println("JBoss stand-in at jnp://127.0.0.1:" + server.getPort() + ", pool MBean jboss.jca:name="
				+ jndiName + ",service=" + SERVICE + " (Ctrl-C stops it)");
		Thread.currentThread().join();
	}
}
