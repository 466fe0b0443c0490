// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.impl.el;

import java.beans.FeatureDescriptor;
import java.util.Iterator;

import javax.el.ArrayELResolver;
import javax.el.BeanELResolver;
import javax.el.CompositeELResolver;
import javax.el.ELContext;
import javax.el.ELException;
import javax.el.ELResolver;
import javax.el.ExpressionFactory;
import javax.el.ListELResolver;
import javax.el.MapELResolver;

import org.activiti.engine.ActivitiException;
import org.springframework.beans.factory.BeanFactory;

import de.odysseus.el.ExpressionFactoryImpl;
import de.odysseus.el.util.SimpleContext;

/**
 * Parses ${...} texts (Unified EL) and evaluates them: a name is a variable of the scope, else a
 * bean of the bean factory when one is set; properties, list items and method calls follow EL.
 */
public class ExpressionManager {

	protected final ExpressionFactory expressionFactory = new ExpressionFactoryImpl();
	protected BeanFactory beanFactory;

	public Expression createExpression(String text) {
		try {
			return new Expression(expressionFactory.createValueExpression(new SimpleContext(), text, Object.class), this);
		} catch (ELException e) {
			throw new ActivitiException("Error parsing expression: " + text, e);
		}
	}

	public ELContext createElContext(VariableScope variableScope) {
		CompositeELResolver resolver = new CompositeELResolver();
		resolver.add(new NameResolver(variableScope, beanFactory));
		resolver.add(new ArrayELResolver());
		resolver.add(new ListELResolver());
		resolver.add(new MapELResolver());
		resolver.add(new BeanELResolver());
		return new SimpleContext(resolver);
	}

	public BeanFactory getBeanFactory() {
		return beanFactory;
	}

	public void setBeanFactory(BeanFactory beanFactory) {
		this.beanFactory = beanFactory;
	}

	/** Resolves the names that start an expression: variables, then beans. */
	protected static class NameResolver extends ELResolver {

		protected final VariableScope variableScope;
		protected final BeanFactory beanFactory;

		protected NameResolver(VariableScope variableScope, BeanFactory beanFactory) {
			this.variableScope = variableScope;
			this.beanFactory = beanFactory;
		}

		public Object getValue(ELContext context, Object base, Object property) {
			if (base == null) {
				String name = property.toString();
				if (variableScope != null && variableScope.hasVariable(name)) {
					context.setPropertyResolved(true);
					return variableScope.getVariable(name);
				}
				if (beanFactory != null && beanFactory.containsBean(name)) {
					context.setPropertyResolved(true);
					return beanFactory.getBean(name);
				}
			}
			return null;
		}

		public Class<?> getType(ELContext context, Object base, Object property) {
			return null;
		}

		public void setValue(ELContext context, Object base, Object property, Object value) {
		}

		public boolean isReadOnly(ELContext context, Object base, Object property) {
			return true;
		}

		public Iterator<FeatureDescriptor> getFeatureDescriptors(ELContext context, Object base) {
			return null;
		}

		public Class<?> getCommonPropertyType(ELContext context, Object base) {
			return base == null ? Object.class : null;
		}
	}
}
