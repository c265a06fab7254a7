/*
 * Carries the annee and id values passed to SinDocServices.donnerDocument, which forwards them
 * through BaseServices for sending.
 */
package com.pelrofen.sindoc.models;

import java.io.Serializable;

public class DocumentParams implements Serializable
{
    /**
     * Set explicitly, so Java serialization does not recompute it when the class changes.
     */
    private static final long serialVersionUID = 6356063792999028832L;
    private String            annee;
    private String            id;

    public DocumentParams()
    {

    }

    public String getAnnee()
    {
        return annee;
    }

    public String getId()
    {
        return id;
    }

    public void setAnnee( final String pAnnee )
    {
        annee = pAnnee;
    }

    public void setId( final String pId )
    {
        id = pId;
    }
}// class DocumentParams
