/*
 * Builds the same knowledge base as the stateful template, compiled on the first session request
 * from a DSL with DSLR files or from DRL patterns and then reused, but hands out stateless
 * sessions. getStatelessKnowledgeSession caches one session in a field, while
 * getNewStatelessKnowledgeSession returns a fresh session on each call. Settings arrive through
 * the Spring setters and must all be set before the first session request, since the build runs
 * only once.
 */
package com.bramemex.genpact.framework.extend.jrules;

import java.io.InputStreamReader;
import java.io.Reader;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.drools.KnowledgeBase;
import org.drools.KnowledgeBaseFactory;
import org.drools.builder.KnowledgeBuilder;
import org.drools.builder.KnowledgeBuilderFactory;
import org.drools.builder.ResourceType;
import org.drools.io.ResourceFactory;
import org.drools.runtime.StatelessKnowledgeSession;
import org.springframework.beans.factory.BeanNameAware;
import org.springframework.context.ResourceLoaderAware;
import org.springframework.core.io.Resource;
import org.springframework.core.io.ResourceLoader;
import org.springframework.core.io.support.ResourcePatternResolver;
import org.springframework.core.io.support.ResourcePatternUtils;

/**
 * jrules的执行实体，使用KnowledgeBase,StatelessKnowledgeSession,提供获取StatelessKnowledgeSession的最佳
 * 实践模式
 * 
 * 
 */
public class StatelessKnowledgeSessionTemplate
		implements
			BeanNameAware,
			ResourceLoaderAware {

	private static final Log log = LogFactory.getLog(StatelessKnowledgeSessionTemplate.class);
	
	private String beanName;

	/**
	 * Cached session, created lazily by getStatelessKnowledgeSession.
	 */
	private StatelessKnowledgeSession ksession;

	private Resource dslFile;
	private ResourceLoader resourceLoader;
	private KnowledgeBase ruleBase;
	private String[] dslrFiles;
	private String[] ruleFiles;
	
	
	public StatelessKnowledgeSessionTemplate() {
		
	}

	/**
	 * 最佳实践，使用laze方式创建单例的无状态KnowledgeSession
	 * 
	 * @return
	 */
	public StatelessKnowledgeSession getStatelessKnowledgeSession() {
		if (ksession == null) {
			ksession = getRuleBase().newStatelessKnowledgeSession();
		}
		return ksession;
	}

	/**
	 * getStatelessKnowledgeSession()使用单例模式创建无状态的会话,这个函数每次调用都重新创建
	 * 
	 * @return
	 */
	public StatelessKnowledgeSession getNewStatelessKnowledgeSession() {
		// Each call makes a new session from the shared base, and nothing is stored.
		return getRuleBase().newStatelessKnowledgeSession();
	}

	// one build for all threads, none of which sees the rule base before it is built
	private synchronized KnowledgeBase getRuleBase() {
		if (ruleBase == null) {
			try {
				compileRuleBase();
			}
			catch (Exception e) {
				log.error(e.getMessage(), e);
				// a failed build is not kept: the next call builds again
				ruleBase = null;
				throw new IllegalStateException("DroolsTemplate " + beanName + " could not build its rules", e);
			}
		}
		return ruleBase;
	}

	private void compileRuleBase() throws Exception {

		// Assigned first so the catch in getRuleBase can clear it when loading fails.
		ruleBase = KnowledgeBaseFactory.newKnowledgeBase();
		KnowledgeBuilder builder = KnowledgeBuilderFactory.newKnowledgeBuilder();
		ResourcePatternResolver resolver = ResourcePatternUtils.getResourcePatternResolver(resourceLoader); 
		// When dslFile is set the DRL patterns are ignored; with neither set the base is left
		// empty and only a warning is logged.
		if (dslFile != null) {
			Reader dslReader = null;
			dslReader = new InputStreamReader(dslFile.getInputStream(), "UTF-8");
			builder.add(ResourceFactory.newReaderResource(dslReader), ResourceType.DSL);
			dslReader.close();
			for (String dslrFile : dslrFiles) {
				// A pattern such as a wildcard path may resolve to zero or many resources; each is
				// read as UTF-8 and added as DSLR, expanded with the DSL added just before.
				Resource[] rules = resolver.getResources(dslrFile);
				for (Resource rule : rules) {
					Reader dslrReader = new InputStreamReader(rule.getInputStream(), "UTF-8");
					builder.add(ResourceFactory.newReaderResource(dslrReader), ResourceType.DSLR);
					dslrReader.close();
				}
			}
			ruleBase.addKnowledgePackages(builder.getKnowledgePackages());
		}
		else if (ruleFiles != null) {
			for (String rulePattern : ruleFiles) {
				Resource[] rules = resolver.getResources(rulePattern);
				// Every resource that each DRL pattern resolves to goes into the same builder, so
				// all packages reach the base in one addKnowledgePackages call.
				for (Resource ruleFile : rules) {
					Reader drlReader = new InputStreamReader(ruleFile.getInputStream(),"UTF-8");
					builder.add(ResourceFactory.newReaderResource(drlReader), ResourceType.DRL);
					drlReader.close();
				}
			}
			ruleBase.addKnowledgePackages(builder.getKnowledgePackages());
		}
		else {
			log.warn("DroolsTemplate" + beanName + "didn't set the rule files");
		}
	}
	public void setBeanName(String name) {
		this.beanName = name;
	}

	
	public void setDslFile(Resource dslFile) {
		this.dslFile = dslFile;
	}

	
	public void setResourceLoader(ResourceLoader resourceLoader) {
		this.resourceLoader = resourceLoader;
	}

	
	public void setRuleFiles(String[] ruleFiles) {
		this.ruleFiles = ruleFiles;
	}

	
	public void setDslrFiles(String[] dslrFiles) {
		this.dslrFiles = dslrFiles;
	}

	

}
