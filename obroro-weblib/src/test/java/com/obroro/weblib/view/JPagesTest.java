/*
 * Renders the web library's pages in a WicketTester under a pt-BR default locale, then drives
 * their links and forms. Anonymous subclasses override the pages' hook methods and record each
 * call in a shared event list, which each test compares as a whole, so the order of calls matters.
 * Links passed true are clicked as Ajax requests, so the page stays the same and its components
 * can be inspected afterwards.
 */
package com.obroro.weblib.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obroro.weblib.view.exception.JException;
import com.obroro.weblib.view.exception.JExpiredPage;
import com.obroro.weblib.view.exception.JForbiddenPage;
import com.obroro.weblib.view.exception.JTooManySessionsPage;
import com.obroro.weblib.view.index.JIndex;
import com.obroro.weblib.view.login.JLogin;
import com.obroro.weblib.view.modal.JModal;
import com.obroro.weblib.view.presentation.JPresentation;
import com.obroro.weblib.view.webpage.JWebPage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.wicket.Page;
import org.apache.wicket.PageParameters;
import org.apache.wicket.util.tester.FormTester;
import org.apache.wicket.util.tester.ITestPageSource;
import org.apache.wicket.util.tester.WicketTester;
import org.junit.Before;
import org.junit.Test;

public class JPagesTest {

	private WicketTester tester;
	/**
	 * JUnit builds a new test object for each test method, so this list starts empty in each test.
	 */
	private final List<String> events = new ArrayList<String>();

	@Before
	public void setUp() {
		Locale.setDefault(new Locale("pt", "BR"));
		tester = new WicketTester();
	}

	/**
	 * Renders this exact instance, with any overridden hooks; startPage with a class would build a
	 * fresh page instead.
	 */
	private void start(final Page page) {
		tester.startPage(new ITestPageSource() {
			public Page getTestPage() {
				return page;
			}
		});
	}

	@Test
	public void everyPageRendersWithItsResources() {
		// Each page is rendered twice, once through its no-argument constructor and once through
		// the PageParameters one.
		final Class<?>[] pages = { JLogin.class, JWebPage.class, JPresentation.class, JIndex.class, JException.class,
			JExpiredPage.class, JForbiddenPage.class, JTooManySessionsPage.class };
		for (final Class<?> page : pages) {
			tester.startPage(page.asSubclass(Page.class));
			tester.assertRenderedPage(page.asSubclass(Page.class));
			// a request with query parameters builds the page through its parameters constructor
			tester.startPage(page.asSubclass(Page.class), new PageParameters("origem=menu"));
			tester.assertRenderedPage(page.asSubclass(Page.class));
		}
		// assertContains looks only at the last response, which is the JTooManySessionsPage
		// rendered with parameters.
		tester.assertContains("jquery-1.3.2.min.js");
		tester.assertContains("imgexception.png");
		// JIndex is rendered again so that the version label and the busy indicator script are
		// checked on that page.
		tester.startPage(JIndex.class);
		tester.assertLabel("version", "1.0.1");
		tester.assertContains("busyindicator.js");
	}

	@Test
	public void loginFormsReachTheirHooks() {
		// The hooks record their arguments; user and password are joined by a slash, so the
		// expected entry is "ana/segredo".
		start(new JLogin() {
			@Override
			protected void signInEvent(final String user, final String password) {
				events.add(user + "/" + password);
			}

			@Override
			protected void forgotCredential(final String email) {
				events.add(email);
			}
		});
		tester.assertLabel("version", "1.0.1");
		FormTester form = tester.newFormTester("form-login");
		form.setValue("user", "ana");
		form.setValue("password", "segredo");
		form.submit();
		form = tester.newFormTester("form-forgot-credential");
		form.setValue("txtEmail", "ana@example.com");
		form.submit();
		// The order is login first, then the forgot-credential form, matching the two submits.
		assertEquals("[ana/segredo, ana@example.com]", events.toString());
	}

	@Test
	public void headerLinksReachTheirHooks() {
		start(new JWebPage() {
			@Override
			protected void startEvent() {
				events.add("start");
			}

			@Override
			protected void helpEvent() {
				events.add("help");
			}

			@Override
			protected void signOutEvent() {
				events.add("signout");
			}
		});
		// The three clicks must record start, help and signout in this order.
		tester.clickLink("lkStart");
		tester.clickLink("lkHelp");
		tester.clickLink("signout");
		// A second page replaces the first; it uses the same "signout" link id but its own hook.
		start(new JPresentation() {
			@Override
			protected void signOutEvent() {
				events.add("presentation signout");
			}
		});
		tester.clickLink("signout");
		assertEquals("[start, help, signout, presentation signout]", events.toString());
	}

	@Test
	public void languageLinksChangeTheCompatibilityTitle() {
		tester.startPage(JIndex.class);
		// Each pair is a language link id and the expected modal title. Each click changes the
		// session locale before the next case, so Portuguese comes last and undoes English and
		// Spanish.
		final String[][] cases = { { "lkEnglish", "Compatibility" }, { "lkSpanish", "Compatibilidad" },
			{ "lkPortuguese", "Compatibilidade" } };
		for (final String[] language : cases) {
			tester.clickLink(language[0]);
			tester.clickLink("lkCompatibility", true);
			// The modal's title model is read after the Ajax click, so it reflects the newly
			// chosen language.
			assertEquals(language[1], ((JModal) tester.getComponentFromLastRenderedPage("popUpInformation")).getTitle().getObject());
		}
	}

	@Test
	public void compatibilityWindowOpensAndCloses() {
		tester.startPage(JLogin.class);
		tester.clickLink("lkCompatibility", true);
		final JModal modal = (JModal) tester.getComponentFromLastRenderedPage("popUpInformation");
		assertTrue(modal.isShown());
		tester.assertComponent("popUpInformation:content:imglogofirefox", org.apache.wicket.markup.html.image.Image.class);
		tester.assertContains("imglogogooglechrome.png");
		// The cancel button is inside the modal content, so its path goes through
		// popUpInformation:content.
		tester.clickLink("popUpInformation:content:btCancelInformation", true);
		assertFalse(modal.isShown());
	}

	@Test
	public void exceptionPageHooksAndMessages() {
		// bugReportEvent puts a message in the feedback panel, and returnLoginEvent clears it
		// before recording the event.
		final JException page = new JException() {
			@Override
			protected void bugReportEvent() {
				showInfo("relatado");
			}

			@Override
			protected void returnLoginEvent() {
				cleanInfo();
				events.add("login");
			}
		};
		start(page);
		// The feedback panel stays hidden while there is no message, and the test checks that it
		// hides again after cleanInfo.
		tester.assertInvisible("feedback");
		tester.clickLink("linkBugReport");
		tester.assertVisible("feedback");
		tester.assertInfoMessages(new String[] { "relatado" });
		tester.clickLink("linkLogin");
		tester.assertInvisible("feedback");
		assertEquals("[login]", events.toString());
	}
}
