/*
 * Carries the annee and habilitation filter values for SinDocServices.donnerDocuments. Both fields
 * start null, and BaseServices sends the object as body or parameters depending on its RequestBean
 * check.
 */
package com.pelrofen.sindoc.models;

import java.io.Serializable;

public class DocumentsParams implements Serializable
{

    private static final long serialVersionUID = -936402843631265058L;

    private String            annee;
    private String            habilitation;

    public DocumentsParams()
    {

    }

    public String getAnnee()
    {
        return annee;
    }

    public String getHabilitation()
    {
        return habilitation;
    }

    public void setAnnee( final String pAnnee )
    {
        this.annee = pAnnee;
    }

    public void setHabilitation( final String pHabilitation )
    {
        this.habilitation = pHabilitation;
    }

}// class DocumentsParams
