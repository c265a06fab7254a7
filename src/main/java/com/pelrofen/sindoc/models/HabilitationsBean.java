/*
 * Gives a list of HabilitationBean its own concrete type, so a JSON array can bind to it directly.
 */
package com.pelrofen.sindoc.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;

@JsonIgnoreProperties( ignoreUnknown = true )
public final class HabilitationsBean extends ArrayList<HabilitationBean> implements Serializable
{
}// class HabilitationsBean
