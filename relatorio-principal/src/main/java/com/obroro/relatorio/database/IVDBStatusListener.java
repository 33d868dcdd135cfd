package com.obroro.relatorio.database;

/**
 * Avisos do JPersistence sobre o estado da conexão com o banco de dados.
 */
public interface IVDBStatusListener {

    void databaseConnectionOk();

    void databaseError();
}
