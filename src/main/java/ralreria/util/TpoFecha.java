package ralreria.util;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Esta clase permite almacenar informaci&oacute;n de una fecha tratada por la plataforma.
 */
public final class TpoFecha implements Serializable {

	/**
	 * Fields are stored as given; no constructor or setter checks them, so call isValid when the
	 * values come from outside.
	 */
	private static final long serialVersionUID = 5547714558691050295L;
	/** Representa el a&ntilde;o de la fecha. */
	private int anyo;
	/** Representa el mes de la fecha. */
	private int mes;
	/** Representa el d&iacute;a del mes de la fecha. */
	private int dia;
	/** Representa la hora del d&iacute;a de la fecha. */
	private int hora;
	/** Representa los minutos de la hora de la fecha. */
	private int minutos;
	/** Representa los segundos del minuto. */
	private int segundos;
	/** Almacena el formato de fecha. */
	private String formatoFecha;

	/** Constructor. 
	 * @param anyo A&ntilde;o de la fecha que se va a tratar.
	 * @param mes Mes de la fecha que se va a tratar.
	 * @param dia D&iacute;a del mes de la fecha que se va a tratar.
	 * Por defecto la hora queda a las 0 de la ma&ntilde;ana. La fecha por defecto ser&aacute; de
	 * tipo DD/MM/YYYY ({@link ralreria.util.FormatoFecha#DD_MM_YYYY}).
	 */
	public TpoFecha (int anyo, int mes, int dia) {
		// mes counts from 1 to 12, unlike Calendar months.
		this.anyo = anyo;
		this.mes  = mes;
		this.dia  = dia;
		
		//Asigno valores por defecto
		hora = 0;
		minutos = 0;
		segundos = 0;
    formatoFecha = FormatoFecha.DD_MM_YYYY;
	}
   
	/** Constructor. 
	 * @param anyo A&ntilde;o de la fecha que se va a tratar.
	 * @param mes Mes de la fecha que se va a tratar.
	 * @param dia D&iacute;a del mes de la fecha.
	 * @param hora Hora del d&iacute;a de la fecha que se va a tratar.
	 * @param minutos Minutos de la hora de la fecha que se va a tratar.
	 * Los segundos quedan a 0. La fecha por defecto ser&aacute; de
	 * tipo DD/MM/YYYY ({@link ralreria.util.FormatoFecha#DD_MM_YYYY}).
	 */
  public TpoFecha(int anyo, int mes, int dia, int hora, int minutos) {
    this.anyo = anyo;
		this.mes  = mes;
		this.dia  = dia;
		this.hora = hora;
		this.minutos = minutos;
		//Asigno valor por defecto a segundos
		this.segundos = 0;
    formatoFecha = FormatoFecha.DD_MM_YYYY;		
	}

  /**  
	  * Constructor. 
	  * @param anyo A&ntilde;o de la fecha que se va a tratar.
	  * @param mes Mes de la fecha que se va a tratar.
	  * @param dia D&iacute;a del mes de la fecha.
	  * @param hora Hora del d&iacute;a de la fecha que se va a tratar.
	  * @param minutos Minutos de la hora de la fecha que se va a tratar.
	  * @param segundos Segundos del minuto de la fecha que se va a tratar.
	  * La fecha por defecto ser&aacute; de
	  * tipo DD/MM/YYYY ({@link ralreria.util.FormatoFecha#DD_MM_YYYY}).
	  */
  public TpoFecha (int anyo, int mes, int dia, int hora, int minutos, int segundos) {
    this.anyo = anyo;
    this.mes  = mes;
    this.dia  = dia;
    this.hora = hora;
    this.minutos = minutos;
    this.segundos = segundos;
    formatoFecha = FormatoFecha.DD_MM_YYYY;
  }

  /**  
   * Constructor.
	 * Convierte un Timestamp a la clase TpoFecha.
   */
  
  public TpoFecha (Timestamp fecha) {
	  // Uses the default time zone and drops sub-second precision; a null Timestamp throws
	  // NullPointerException.
	  GregorianCalendar gCalendar = new GregorianCalendar();
    gCalendar.setTimeInMillis(fecha.getTime());
    dia  = gCalendar.get(Calendar.DAY_OF_MONTH);
  	mes  = gCalendar.get(Calendar.MONTH) +1; //+1 Porque a partir de 0
   	anyo = gCalendar.get(Calendar.YEAR);
    hora = gCalendar.get(Calendar.HOUR_OF_DAY);
    minutos = gCalendar.get(Calendar.MINUTE);
    segundos = gCalendar.get(Calendar.SECOND);    
    formatoFecha = FormatoFecha.DD_MM_YYYY;
	}
	/** Devuelve el formato de fecha que tiene la clase.
	 * El formato por defecto es DD/MM/YYYY ({@link ralreria.util.FormatoFecha#DD_MM_YYYY})
	 * @return Una cadena de caracteres con el formato de la fecha. 
	 * Las constantes de formatos validos se describen en la clase {@link FormatoFecha}
	 */
	public String getFormatoFecha() {
		return formatoFecha;
	}

	/** Asigna el formato de fecha al objeto.
	 *
	 * @param formato Cadena de caracteres con el formato de la fecha de la clase. 
	 * Las constantes de formatos validos se describen en la clase {@link FormatoFecha}
	 */
	public void setFormatoFecha(String formato) {
		// Any string is accepted; see toString for formats it does not know.
		formatoFecha = formato;
	}

	/** Devuelve el a&ntilde;o de la fecha.
	 *
	 * @return El a&ntilde;o de la fecha.
	 */
	public int getAnyo() {
		return anyo;
	}

	/** Asigna el a&ntilde;o de la fecha al objeto.
	 *
	 * @param anyo El a&ntilde;o de la fecha que queremos asignar.
	 */
	protected void setAnyo(int anyo) {
		// The class is final, so these protected setters are in effect reachable only from the
		// same package.
		this.anyo = anyo;
	}

	/** Devuelve el mes de la fecha.
	 *
	 * @return El mes de la fecha.
	 */
	public int getMes() {
		return mes;
	}

	/** Asigna el mes de la fecha al objeto.
	 *
	 * @param mes El mes de la fecha que queremos asignar.
	 */
	protected void setMes(int mes) {
		this.mes = mes;
	}

	/** Devuelve el d&iacute;a del mes de la fecha.
	 *
	 * @return El d&iacute;a del mes de la fecha.
	 */
	public int getDia() {
		return dia;
	}

	/** Asigna el d&iacute;a del mes de la fecha al objeto.
	 *
	 * @param dia El d&iacute;a del mes de la fecha que queremos asignar.
	 */
	protected void setDia(int dia) {
		this.dia = dia;
	}

	/** Devuelve la hora del d&iacute;a de la fecha.
	 *
	 * @return La hora del d&iacute;a de la fecha.
	 */
	public int getHora() {
		return hora;
	}

	/** Asigna la hora del d&iacute;a de la fecha al objeto.
	 *
	 * @param hora La hora del d&iacute;a de la fecha que queremos asignar.
	 */
	protected void setHora(int hora) {
		this.hora = hora;
	}

	/** Devuelve los minutos de la hora de la fecha.
	 *
	 * @return Los minutos de la hora de la fecha.
	 */
	public int getMinutos() {
		return minutos;
	}

	/** Asigna los minutos de la fecha al objeto.
	 *
	 * @param minutos Los minutos de la fecha que queremos asignar.
	 */
	protected void setMinutos(int minutos) {
		this.minutos = minutos;
	}

	/** Devuelve los segundos del minuto de la fecha.
	 *
	 * @return Los segundos del minuto de la fecha.
	 */
	public int getSegundos() {
		return segundos;
	}

	/** Asigna los segundos del minuto de la fecha al objeto.
	 *
	 * @param segundos Los segundos del minuto de la fecha que queremos asignar.
	 */
	protected void setSegundos(int segundos) {
		this.segundos = segundos;
	}

	/** Valida la fecha.
	 *
	 * Devuelve true si todos los datos de la fecha son correctos.
	 *
	 * @return La validaci&oacute;n de la fecha
	 */
	public boolean isValid() {
		return validarFecha(anyo, mes, dia, hora, minutos, segundos);
	}

	/** Valida la fecha.
	 *
	 * Devuelve true si todos los datos de la fecha son correctos.
	 * Le pasas todos los datos de la fecha.
	 * Si alguno no validara devolver&aacute; false.
	 *
	 * @param yyyy Recibe el a&ntilde;o.
	 * @param mes Recibe el mes.
	 * @param dd Recibe el d&iacute;a.
	 * @param hh Recibe las horas.
	 * @param mm Recibe los minutos
	 * @param ss Recibe los segundos.
	 *
	 * @return La validaci&oacute;n de la fecha como un boolean
	 */
	private boolean validarFecha(int yyyy, int mes, int dd,
		int hh, int mm,int ss) {

		//CONSTANTES
		int maxHora = 23;
		// Upper bounds only; the lower bounds below are 0 for the time fields and 1 for month and
		// day.
		int maxMinSeg = 59;

		int maxMes = 12;

		int  maxDias31 = 31;//Meses de 31
		int  maxDias30 = 30;//Meses de 30
		int  maxDias29 = 29;//Febrero bisiesto
		int  maxDias28 = 28;//Febrero

		//----VALIDACION HORA--------------
		//Si hh es mayor que 23 o menor que 0 la hora es invalida
		if(hh>maxHora || hh<0)
			{return false;}

		//Si mm o ss es mayor que 59 o menor que 0 la hora es invalida
		if(mm>maxMinSeg || mm<0)
			{return false;}
		if(ss>maxMinSeg || ss<0)
			{return false;}
		//Se ha comprobado la hora.

		//----VALIDACION FECHA--------------

		//Si el a&ntilde;o es menor que cero la fecha es inv&aacute;lida.
		if((yyyy)<0){return false;}

		//Si el mes es mayor de 12 o menor de 1 la fecha es inv&aacute;lida.
		if((mes)>maxMes)
			{return false;}
		// The month checks below hang off this if through else-if, so they run only for months 1
		// to 12. Year 0 has already passed.
		if(mes<1)
			{return false;}

		//Si es el mes de Enero, Marzo, Mayo, Julio, Agosto, Octubre o Diciembre,
		//todos estos meses tienen 31 dias.
		else if ((mes==1)||(mes==3)||(mes==5)||(mes==7)||(mes==8)||(mes==10)||(mes==12))
		{
			// For example, day 31 passes here for May, while April goes to the 30-day branch.
			if((dd)>maxDias31)
				{return false;}
			//Si el d&iacute;a es menor de 1 la fecha no es v&aacute;lida.
			if(dd<1)
				{return false;}
		}
		else
		//Si es el mes de Febrero.
		if (mes==2)
		{
			//Cuando es un a&ntilde;o bisisesto.
			if (esBisiesto(yyyy))
			{
				// Day 29 of February passes only in leap years: 29/2/2024 is valid, 29/2/2023 is
				// not.
				if((dd)>maxDias29)
					{return false;}
				//Si el d&iacute;a es menor de 1 la fecha no es v&aacute;lida.
				if(dd<1)
					{return false;}
			}
			//Cuando no es un a&ntilde;o bisiesto.
			else
			{
				if((dd)>maxDias28)
					{return false;}
				//Si el d&iacute;a es menor de 1 la fecha no es v&aacute;lida.
				if(dd<1)
					{return false;}
			}
		}

		//Si es 30
		else
		{
			// Reached for April, June, September and November.
			if((dd)>maxDias30)
				{return false;}
			//Si el d&iacute;a es menor de 1 la fecha no es v&aacute;lida.
			if(dd<1)
				{return false;}
		}

		return true;
	}

    /** Determina si un a&ntilde;o es o no un a&ntilde;o bisiesto.
     *
     * Devuelve true si el a&ntilde;o que se le pasa es un a&ntilde;o bisiesto.
     * Si el a&ntilde;o no es bisisesto devuelve false.
	 *
	 * @param year A&ntilde;o que se comprueba.
	 * 
     * @return true si el a&ntilde;o es bisiesto
     */
    private boolean esBisiesto(int year){

      // The Gregorian rule applies to every year: 2024 and 2000 are leap years, 1900 and 2023 are
      // not.
      if (((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0))
	  {
		  return true;
	  }
	  else
	  {
		  return false;
	  }
    }



	/** Devuelve un formato correcto para una fecha de Oracle.
	 *
	 * Devuelve una cadena de caracteres que indica el formato que debe de tener la fecha para 
	 * las tablas de Oracle.
	 * A la cadena que devuelve se le aplica el formato de fecha que tenga definido el
	 * objeto (q puede ser {@link ralreria.util.FormatoFecha#DD_MM_YYYY})
	 * Por defecto ser&aacute; el formato DD/MM/YYYY ({@link ralreria.util.FormatoFecha#DD_MM_YYYY}).
	 * @return Devuelve la cadena con la fecha tratada
	 */
	public String toString() {

		String fecha = null;
		
		// Returns an SQL TO_DATE fragment, not plain text; formatoFecha must not be null. The
		// field values go into the SQL text as they are.
		if (formatoFecha.equals(FormatoFecha.DD_MM_YYYY))
		{
			// Fields are not padded: 5 March 2024 gives TO_DATE('5/3/2024','DD/MM/YYYY').
			fecha = dia+"/"+mes+"/"+anyo;
		}
		else if (formatoFecha.equals(FormatoFecha.DD_MM_YYYY_HH24_MI_SS))
		{
			// The time is not padded either, for example "5/3/2024 9:7:0".
			fecha = dia+"/"+mes+"/"+anyo+" "+hora+":"+minutos+":"+segundos;
		}
		else if (formatoFecha.equals(FormatoFecha.DDMMYYYYHH24MISS))
		{
			// Single-digit fields are zero-padded so the output has fixed width: 5 March 2024
			// 09:07:00 gives "05032024090700".
			if(dia<10)
			 {fecha="0"+dia;}
			else 
			 {fecha=String.valueOf(dia);}

			if(mes<10)
			 {fecha=fecha+"0"+mes;}
			else 
			 {fecha=fecha+mes;}

			if(anyo<1000)
			 {fecha=fecha+String.format("%04d", anyo);}
			else 
			 {fecha=fecha+anyo;}

			if (hora<10)
			 {fecha=fecha+"0"+hora;}
			else
			 {fecha=fecha+hora;}

			if(minutos<10)
			 {fecha=fecha+"0"+minutos;}
			else
			 {fecha=fecha+minutos;}

			if(segundos<10)
			 {fecha=fecha+"0"+segundos;}
			else
			 {fecha=fecha+segundos;}
		}
		else
		{
			// An unknown format falls back to day/month/year text, yet the unknown format string
			// still becomes the TO_DATE mask.
			fecha = dia+"/"+mes+"/"+anyo;
		}
		return "TO_DATE('"+fecha+"',"+"'"+formatoFecha+"')";
 }
 	/**
	* Convierte un objeto TpoFecha a un Timestamp. La fecha esta en el formato de java
	*/
	public Timestamp toTimestamp() {
		// Builds the padded "yyyy-mm-dd hh:mm:ss" text that Timestamp.valueOf expects, for example
		// "2024-03-05 09:07:00", which is read in the default time zone. The fields are not
		// range-checked here.
		String sFecha = String.format("%04d", anyo) + "-";

		if (mes < 10) 
			sFecha += "0";

		sFecha += mes + "-";

		if (dia < 10) 
			sFecha += "0";

		sFecha += dia + " ";

		if (hora < 10) 
			sFecha += "0";

		sFecha += hora + ":";

		if (minutos < 10) 
			sFecha += "0";

		sFecha += minutos + ":";

		if (segundos < 10) 
			sFecha += "0";

		sFecha += segundos;

		return Timestamp.valueOf(sFecha);
	}
}
