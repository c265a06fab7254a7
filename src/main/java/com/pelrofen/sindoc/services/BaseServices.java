package com.pelrofen.sindoc.services;

import android.content.Context;

import com.mivonor.Assertion;
import com.mivonor.HttpTodoHandler;
import com.mivonor.RequestBean;
import com.pelrofen.sindoc.utils.Utils;

/**
 * Permet de centraliser les méthodes de traitement des données des services
 */
public class BaseServices
{
    /**
     * Set once by the constructor; used to build every request.
     */
    protected Context context = null;

    /**
     * Construit une nouvelle instance du service lié au contexte en paramètre
     * 
     * @param context
     */
    public BaseServices ( final Context context )
    {
        this.context = context;
    }// BaseServices

    /**
     * Permet de centraliser les appels aux web services
     * 
     * @param body Le corps de la requête
     * @param params Les paramètres de la requête
     * @param service L'URL du web service
     * @param assertion
     * @param handler
     */
    private final void _baseCall ( final Object body, final Object params, final String service, final Assertion assertion, final HttpTodoHandler<?> handler )
    {
        // Assertion and handler are dereferenced unguarded, so null for either throws
        // NullPointerException; the request goes out with the handler's context, not this.context.
        final Object toSend = Utils.buildRequest( context, body, params, assertion, service );
        Utils.makeAsyncRequest( handler.getContext(), assertion.getAudience(), toSend, handler );
    }// _baseCall

    /**
     * Permet de centraliser les appels aux web services
     * 
     * @param params Le corps de la requête ou les paramètres
     * @param service L'URL du web service
     * @param handler Le gestionnaire de callback
     */
    public final void _baseCall ( final Object params, final String service, final Assertion assertion, final HttpTodoHandler<?> handler )
    {
        // A RequestBean goes in the body slot; anything else, including a String token or null,
        // goes in the parameter slot.
        if ( params instanceof RequestBean )
        {
            _baseCall( params, null, service, assertion, handler );
        }// if
        else
        {
            _baseCall( null, params, service, assertion, handler );
        }
    }// _baseCall

}// class BaseServices
