/*
 * Pairs a book's metadata with its file content held as an array of byte arrays. It is the handler
 * result type of SinDocServices.donnerDocument and skips unknown JSON properties.
 */
package com.pelrofen.sindoc.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties( ignoreUnknown = true )
public class Document implements Serializable
{
    /**
     * Both the outer and inner arrays are stored by reference, not copied.
     */
    private byte[][]          BASE64FILE;
    private BookInfos         bookinfo;

    public byte[][] getBASE64FILE()
    {
        return BASE64FILE;
    }

    public BookInfos getBookinfo()
    {
        return bookinfo;
    }

    public void setBASE64FILE( final byte[][] pBASE64FILE )
    {
        BASE64FILE = pBASE64FILE;
    }

    public void setBookinfo( final BookInfos pBookinfo )
    {
        bookinfo = pBookinfo;
    }

}// class Document
