package ralreria.ext;

import ralreria.bd.trapi.trapiui.TrAPIUI;

/**
 * Clase base de las clases de extensi&oacute;n (condiciones, acciones y variables configuradas en
 * la base de datos con implementaci&oacute;n Java).
 * <p>
 * Antes de invocar el m&eacute;todo configurado, el invocador (TrLocalInvoker, LanzadorClase) le
 * entrega la instancia de TrAPIUI de la sesi&oacute;n que est&aacute; tramitando y el nombre de la
 * condici&oacute;n, acci&oacute;n o variable en curso. La clase de extensi&oacute;n los obtiene con
 * {@link #getApiUI()} y {@link #getNombre()} y puede llamar a cualquier m&eacute;todo del API.
 * <p>
 * Los valores se guardan por hilo, de modo que dos tramitaciones simult&aacute;neas no se pisan.
 */
public class TrAccesoUI
{
    /**
     * API de la sesi&oacute;n que invoca la extensi&oacute;n (una por hilo)
     */
    private static final ThreadLocal apiUI = new ThreadLocal();

    /**
     * Nombre de la condici&oacute;n, acci&oacute;n o variable en curso (uno por hilo)
     */
    private static final ThreadLocal nombre = new ThreadLocal();

    /**
     * Establece la instancia de TrAPIUI que usar&aacute; la extensi&oacute;n.
     * 
     * @param api
     * <em>TrAPIUI</em> API de la sesi&oacute;n en curso
     */
    public static void setApiUI(TrAPIUI api)
    {
        apiUI.set(api);
    }

    /**
     * Obtiene la instancia de TrAPIUI de la sesi&oacute;n que ha invocado la extensi&oacute;n.
     * 
     * @return
     * <em>TrAPIUI</em> API de la sesi&oacute;n, null si no se ha establecido
     */
    public static TrAPIUI getApiUI()
    {
        return (TrAPIUI) apiUI.get();
    }

    /**
     * Establece el nombre de la condici&oacute;n, acci&oacute;n o variable en curso.
     * 
     * @param nombreVarCondAcc
     * <em>String</em> nombre (TR_CONDICIONES_ACCIONES.C_NOMBRE o TR_VARIABLES.C_NOMBRE)
     */
    public static void setNombre(String nombreVarCondAcc)
    {
        nombre.set(nombreVarCondAcc);
    }

    /**
     * Obtiene el nombre de la condici&oacute;n, acci&oacute;n o variable en curso.
     * 
     * @return
     * <em>String</em> nombre, null si no se ha establecido
     */
    public static String getNombre()
    {
        return (String) nombre.get();
    }
}
