package com.obroro.relatorioprincipal;

import com.obroro.relatorio.model.dao.JPersistence;
import com.obroro.relatorioprincipal.view.JReportMain;
import com.obroro.styles.JStyleFactory;
import com.obroro.util.JApplicationUtil;

/**
 * Classe principal com o método main
 * 
 */
public class JApplication {

    private static String parametro = "98452136587965412365478985745";

    /**
     * Método main
     *
     * @param pParametos vetor com os parâmetros
     */
    public static void main(String[] pParametos) {

        //adicinando o estilo do Swing
        JStyleFactory.createStyleObroroBlue();

        //cria o formulário e o registra como listener do banco de dados
        final JReportMain form = new JReportMain(true, new JApplicationUtil());
        // The form is registered before the server starts so it receives the first status event.
        JPersistence.getInstance().addListener(form);

        //iniciando e gerenciando o JWebServer
        JWebServer server = new JWebServer();
        server.addListener(form);

        try {
            // WinstoneException and a taken port are handled inside startWebServer. Anything else,
            // such as another IOException, lands here and still marks the server as disconnected.
            server.startWebServer();
        } catch (Exception e) {
            //se ocorrer algum erro notifica o JReportMain
            server.fireConnectionError();
            e.printStackTrace();
        }
    }
}
