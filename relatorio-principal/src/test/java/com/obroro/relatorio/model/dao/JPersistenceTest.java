/*
 * Tests that JPersistence notifies listeners, using its package-private constructor and a given
 * JDBC URL instead of the ini file. The listeners record their name and the result in one shared
 * list, so the expected strings also show the order of the calls.
 */
package com.obroro.relatorio.model.dao;

import static org.junit.Assert.assertEquals;

import com.obroro.relatorio.database.IVDBStatusListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class JPersistenceTest {

    private final List<String> events = new ArrayList<String>();

    private IVDBStatusListener listener(final String name) {
        return new IVDBStatusListener() {
            public void databaseConnectionOk() {
                events.add(name + " ok");
            }

            public void databaseError() {
                events.add(name + " error");
            }
        };
    }

    @Test
    public void databaseThatAnswersIsOkAndALaterListenerHearsOnlyOnce() {
        // An H2 in-memory database answers at once, so the check finds it valid.
        JPersistence persistence = new JPersistence("jdbc:h2:mem:relatorio", "sa", "");
        persistence.addListener(listener("first"));
        persistence.addListener(listener("second"));
        // The second listener gets its own notice, and the first is not told a second time,
        // because the state did not change.
        assertEquals("[first ok, second ok]", events.toString());
    }

    @Test
    public void databaseThatDoesNotAnswerIsAnError() {
        // Nothing listens on port 1, so getConnection throws SQLException and the state becomes an
        // error.
        new JPersistence("jdbc:postgresql://localhost:1/relatorio", "relatorio", "relatorio").addListener(listener("form"));
        assertEquals("[form error]", events.toString());
    }
}
