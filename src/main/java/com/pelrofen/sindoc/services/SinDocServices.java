package com.pelrofen.sindoc.services;

import android.content.Context;

import com.mivonor.Assertion;
import com.mivonor.HttpTodoHandler;
import com.pelrofen.sindoc.models.BookInfos;
import com.pelrofen.sindoc.models.Document;
import com.pelrofen.sindoc.models.DocumentParams;
import com.pelrofen.sindoc.models.DocumentsParams;
import com.pelrofen.sindoc.models.LoginBean;
import com.pelrofen.sindoc.models.LoginResultBean;
import com.pelrofen.sindoc.models.SinDocSearchParams;

/**
 * Classe permettant de centraliser les appels de services liés au projet SinDoc
 */
public final class SinDocServices extends BaseServices
{
    /**
     * Relative paths; BaseServices passes them to Utils.buildRequest as the service argument.
     */
    private static final String BASE_SIN_DOC_URL     = "/rest/sindocservices";
    private static final String CHECK_TOKEN_URL      = BASE_SIN_DOC_URL + "/checkToken";
    private static final String DOCUMENT_URL         = BASE_SIN_DOC_URL + "/donnerDocument";
    private static final String DOCUMENTS_URL        = BASE_SIN_DOC_URL + "/donnerDocuments";
    private static final String LOGIN_URL            = BASE_SIN_DOC_URL + "/login";
    private static final String MAJ_ABO_URL          = BASE_SIN_DOC_URL + "/majAbonnement";
    private static final String SEARCH_PARAMS_URL    = BASE_SIN_DOC_URL + "/donnerSearchParams";

    /**
     * Construit un nouvel objet SinDocServices lié au context en paramètre
     * 
     * @param context
     */
    public SinDocServices ( final Context context )
    {
        super( context );
    }// SinDocServices

    /**
     * Permet de contrôler la validité du jeton.
     * 
     * @param params
     * @param assertion
     * @param handler
     */
    public void checkToken ( final String params, final Assertion assertion, final HttpTodoHandler<LoginResultBean> handler )
    {
        // The token is a String, never a RequestBean, so it travels as request parameters.
        super._baseCall( params, CHECK_TOKEN_URL, assertion, handler );
    }// checkToken

    /**
     * Permet de charger un document
     * 
     * @param params
     * @param assertion
     * @param handler
     */
    public void donnerDocument ( final DocumentParams params, final Assertion assertion, final HttpTodoHandler<Document> handler )
    {
        // DocumentParams does not extend RequestBean, so it is sent as parameters, not body.
        super._baseCall( params, DOCUMENT_URL, assertion, handler );
    }// donnerDocument

    /**
     * Permet de charger la liste des documents correspondant au filtre de recherche
     * 
     * @param params
     * @param assertion
     * @param handler
     */
    public void donnerDocuments ( final DocumentsParams params, final Assertion assertion, final HttpTodoHandler<BookInfos> handler )
    {
        // Same routing as donnerDocument; the handler is typed for a single BookInfos.
        super._baseCall( params, DOCUMENTS_URL, assertion, handler );
    }// donnerDocuments

    /**
     * Appelle le service permettant de récupérer les données nécessaires pour les filtres de recherche
     * 
     * @param params Le jeton
     * @param handler
     */
    public void donnerSearchParams ( final String params, final Assertion assertion, final HttpTodoHandler<SinDocSearchParams> handler )
    {
        // Like checkToken, the String goes as parameters.
        super._baseCall( params, SEARCH_PARAMS_URL, assertion, handler );
    }// donnerSearchParams

    /**
     * Permet de lancer l'action de connexion sur le serveur
     * 
     * @param params
     * @param assertion
     * @param handler
     */
    public void login ( final LoginBean params, final Assertion assertion, final HttpTodoHandler<LoginResultBean> handler )
    {
        // Body or parameters depends on whether LoginBean is a RequestBean.
        super._baseCall( params, LOGIN_URL, assertion, handler );
    }// login

    /**
     * Effectue la mise à jour de l'abonnement
     * 
     * @param params
     * @param assertion
     * @param handler
     */
    public void majAbonnement ( final LoginBean params, final Assertion assertion, final HttpTodoHandler<Object> handler )
    {
        // Reuses LoginBean; the handler is typed Object, so no model class describes the response.
        super._baseCall( params, MAJ_ABO_URL, assertion, handler );
    }// majAbonnement

}// class SinDocServices
