package com.obroro.swing.css;

import java.awt.Component;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Guarda os estilos por nome e os aplica aos campos marcados com @CSS.
 */
public class CssContainer {

    private static final CssContainer INSTANCE = new CssContainer();

    private Map<String, Consumer<Component>> f_styles = new HashMap<String, Consumer<Component>>();

    public static CssContainer getInstance() {
        return INSTANCE;
    }

    /**
     * Registra o estilo de um nome, substituindo o anterior
     */
    public void addStyle(String pName, Consumer<Component> pStyle) {
        f_styles.put(pName, pStyle);
    }

    /**
     * Aplica a cada campo @CSS da classe do objeto e de suas superclasses o estilo do seu nome.
     */
    public void applyStyle(Object pObject) {
        for (Class<?> clazz = pObject.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            for (Field field : clazz.getDeclaredFields()) {
                CSS css = field.getAnnotation(CSS.class);
                if (css != null && f_styles.containsKey(css.value())) {
                    try {
                        field.setAccessible(true);
                        f_styles.get(css.value()).accept((Component) field.get(pObject));
                    } catch (IllegalAccessException ex) {
                        Logger.getLogger(CssContainer.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
            }
        }
    }
}
