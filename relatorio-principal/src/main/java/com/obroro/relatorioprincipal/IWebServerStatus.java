/*
 * Callbacks a web server calls when it starts or stops.
 */
package com.obroro.relatorioprincipal;

public interface IWebServerStatus {

    void connectedServer();

    void disconnectedServer();
    
}
