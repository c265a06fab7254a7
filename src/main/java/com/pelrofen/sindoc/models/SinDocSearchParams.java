/*
 * Holds the periods and habilitations returned by SinDocServices.donnerSearchParams for the search
 * filters. Both arrays stay null until set, so readers must handle null.
 */
package com.pelrofen.sindoc.models;

import java.io.Serializable;

public class SinDocSearchParams implements Serializable
{
	private PeriodeBean [] periodes = null;
	private HabilitationBean [] habilitations = null;
		
	public HabilitationBean[] getHabilitations()
	{
		return habilitations;
	}

	public PeriodeBean[] getPeriodes()
	{
		return periodes;
	}

	public void setHabilitations( final HabilitationBean[] habilitations )
	{
		this.habilitations = habilitations;
	}

	public void setPeriodes( final PeriodeBean[] periodes )
	{
		this.periodes = periodes;
	}
		
}// class SinDocSearchParams
