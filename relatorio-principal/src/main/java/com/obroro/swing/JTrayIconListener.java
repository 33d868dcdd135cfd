package com.obroro.swing;

/**
 * Eventos do ícone da bandeja do sistema.
 */
public interface JTrayIconListener {

    void mouseReleased();

    void mousePressed();

    void mouseClicked();

    void mouseEntered();

    void mouseExited();

    void ballonEvent();

    void closeEvent();
}
