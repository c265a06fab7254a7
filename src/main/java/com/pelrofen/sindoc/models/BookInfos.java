/*
 * Holds the metadata of one book, chapter or note as a Jackson-bound bean whose childs list nests
 * further BookInfos to form a tree. Two flags, local and updateAvailable, are excluded from JSON
 * and carry client-side state set only through their setters. It is the handler result type of
 * SinDocServices.donnerDocuments and is embedded in Document.
 */
package com.pelrofen.sindoc.models;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * Lets the server add fields without breaking deserialization into this class.
 */
@JsonIgnoreProperties( ignoreUnknown = true )
public class BookInfos implements Serializable
{
    private String            id;
    private String            AUTHOR;
    private String            BOOK;
    private String            CHAPTER;
    private String            DATECREATION;
    private String            DATEMODIF;
    private String[]          FILENAME;
    private String            NOTEID;
    private String            TITLE;

    /**
     * Stays null until setChilds is called; neither constructor creates a list, so callers must
     * check for null before iterating.
     */
    private List<BookInfos>   childs;

    /**
     * Kept out of JSON both ways, so it is false after deserialization until the app sets it.
     */
    @JsonIgnore
    private boolean           local;
    
    /**
     * Also ignored by JSON; it defaults to false and changes only through setUpdateAvailable.
     */
    @JsonIgnore
    private boolean           updateAvailable;

    /**
     * Jackson needs this no-argument constructor to create instances before filling them through
     * the setters.
     */
    public BookInfos()
    {}

    /**
     * Leaves id and childs null and both flags false.
     */
    public BookInfos ( final String pAUTHOR , final String pBOOK , final String pCHAPTER , final String pDATECREATION , final String pDATEMODIF ,
        final String[] pFILENAME , final String pNOTEID , final String pTITLE )
    {
        super();
        AUTHOR = pAUTHOR;
        BOOK = pBOOK;
        CHAPTER = pCHAPTER;
        DATECREATION = pDATECREATION;
        DATEMODIF = pDATEMODIF;
        FILENAME = pFILENAME;
        NOTEID = pNOTEID;
        TITLE = pTITLE;
    }// BookInfos

    public String getAUTHOR()
    {
        return AUTHOR;
    }

    public String getBOOK()
    {
        return BOOK;
    }

    public String getCHAPTER()
    {
        return CHAPTER;
    }

    public List<BookInfos> getChilds()
    {
        return childs;
    }

    public String getDATECREATION()
    {
        return DATECREATION;
    }

    public String getDATEMODIF()
    {
        return DATEMODIF;
    }

    public String[] getFILENAME()
    {
        return FILENAME;
    }

    public String getId()
    {
        return id;
    }

    public String getNOTEID()
    {
        return NOTEID;
    }

    public String getTITLE()
    {
        return TITLE;
    }

    public boolean isLocal()
    {
        return local;
    }
    
    public boolean isUpdateAvailable ( )
    {
        return updateAvailable;
    }// isUpdateAvailable

    public void setAUTHOR( final String pAUTHOR )
    {
        AUTHOR = pAUTHOR;
    }

    public void setBOOK( final String pBOOK )
    {
        BOOK = pBOOK;
    }

    public void setCHAPTER( final String pCHAPTER )
    {
        CHAPTER = pCHAPTER;
    }

    public void setChilds( final List<BookInfos> pChilds )
    {
        childs = pChilds;
    }

    public void setDATECREATION( final String pDATECREATION )
    {
        DATECREATION = pDATECREATION;
    }

    public void setDATEMODIF( final String pDATEMODIF )
    {
        DATEMODIF = pDATEMODIF;
    }

    /**
     * Stores the caller's array itself, so later changes to it show through getFILENAME.
     */
    public void setFILENAME( final String[] pFILENAME )
    {
        FILENAME = pFILENAME;
    }

    public void setId( final String pId )
    {
        id = pId;
    }

    public void setLocal( final boolean pLocal )
    {
        local = pLocal;
    }

    public void setNOTEID( final String pNOTEID )
    {
        NOTEID = pNOTEID;
    }

    public void setTITLE( final String pTITLE )
    {
        TITLE = pTITLE;
    }
    
    public void setUpdateAvailable ( final boolean pUpdateAvailable )
    {
        updateAvailable = pUpdateAvailable;
    }// setUpdateAvailable

}// class BookInfos
