package com.obroro.reports;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.view.JasperViewer;

public class StandardReport {

	// Gera o report desktop
	public <T> void generateReportDesktop(Class<T> clazz, Collection<T> dataQuery)
			throws NoSuchMethodException, IllegalAccessException,
			IllegalArgumentException, InvocationTargetException {
		List<Field> fields = getProperties(clazz);
		Object object;
		// Define os parametros
		Map parametros = new HashMap();
		Method method;
		String fieldName;
		// Every row writes the same keys, so the map ends holding only the last element's values;
		// an empty collection leaves it empty.
		for (T cr : dataQuery) {
			for (Field field : fields) {
				method = getGetterMethod(clazz, field);
				fieldName = field.getName();
				object = method.invoke(cr);
				parametros.put(fieldName, object);
			}
		}
		JRDataSource jr = new JRBeanCollectionDataSource(dataQuery);
		try {
			// The simple class name picks the template, e.g. com.obroro.reports.Sale gives
			// Sale.jrxml, read as a file relative to the working directory.
			String arquivo = clazz.getName().substring(
					clazz.getName().lastIndexOf(".") + 1);
			String nameReport = arquivo + ".jrxml";
			JasperReport jasperReport = JasperCompileManager.compileReport(nameReport);

			// Gera o relatorio grafico
			JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport,
					parametros, jr);
			// Passing false makes closing the viewer window close only the viewer.
			JasperViewer.viewReport(jasperPrint, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Método que retorna o vector para ser usado na web e em qualquer aplicação
	// web
	@SuppressWarnings("static-access")
	public <T> Vector generateReportWeb(Class<T> clazz, Collection<T> dataQuery)
			throws NoSuchMethodException, IllegalAccessException,
			IllegalArgumentException, InvocationTargetException {
		List<Field> fields = getProperties(clazz);
		// Define os parametros
		Map parametros = new HashMap();
		Method method;
		String fieldName;
		Object object;
		for (T cr : dataQuery) {
			for (Field field : fields) {
				method = getGetterMethod(clazz, field);
				fieldName = field.getName();
				object = method.invoke(cr);
				parametros.put(fieldName, object);
			}
		}

		// Retorna o vector com os dados
		Vector retornos = new Vector(1, 1);
		// The order is fixed: index 0 holds the parameter map, index 1 the data source.
		retornos.add(parametros);
		retornos.add(new JRBeanCollectionDataSource(dataQuery));
		return retornos;
	}
	
	// Retorna a lista de propriedades da classe recebida
	private List<Field> getProperties(Class clazz) {
		// Only fields declared on this class itself are listed; inherited ones are skipped.
		Field[] tableFields = clazz.getDeclaredFields();
		List<Field> properties = new ArrayList<Field>(tableFields.length);
		for (Field field : tableFields) {
			if (!Modifier.isTransient(field.getModifiers())
					&& !Modifier.isStatic(field.getModifiers())
					&& !field.getName().equals("serialVersionUID")) {
				properties.add(field);
			}
		}
		return properties;
	}

	// Implementação do getter name
	private Method getGetterMethod(Class clazz, Field field)
			throws NoSuchMethodException {
		String fieldName = field.getName();
		char c = fieldName.charAt(0);
		String getter = null;
		// Only primitive boolean uses "is", so active gives isActive, but a Boolean field still
		// needs getActive.
		if (field.getType().equals(Boolean.TYPE))
			getter = "is" + Character.toUpperCase(c);
		else
			getter = "get" + Character.toUpperCase(c);

		getter = getter + fieldName.substring(1);

		// Each field needs a public no-arg getter, or NoSuchMethodException is thrown.
		return clazz.getMethod(getter);
	}
}
