package ralreria.comp.invoker;

import ralreria.exception.TrException;
import ralreria.util.Log;

/**
 * Factor&iacute;a de implementaciones de {@link TrInvoker}.
 * <p>
 * El nombre de la implementaci&oacute;n lo obtiene TrReflexionDAO de las constantes
 * INVOKER_&lt;abreviatura del procedimiento&gt; o INVOKER_&lt;c&oacute;digo del sistema&gt;; sin
 * nombre se usa {@link TrInvoker#DEFAULT_IMPL} (TrLocalInvoker).
 */
public final class TrInvokerFactory
{
    /**
     * Log de la clase
     */
    private static final Log log = new Log(TrInvokerFactory.class.getName());

    /**
     * No se instancia.
     */
    private TrInvokerFactory()
    {
    }

    /**
     * Crea una instancia de la implementaci&oacute;n de TrInvoker indicada.
     * 
     * @param implClassName
     * <em>String</em> nombre completo de la clase; null o vac&iacute;o para la implementaci&oacute;n
     * por defecto
     * @return
     * <em>TrInvoker</em> instancia nueva de la implementaci&oacute;n
     * @throws TrException
     * si la clase no existe, no se puede instanciar o no implementa TrInvoker
     */
    public static TrInvoker createInstance(String implClassName) throws TrException
    {
        String nombreClase = (implClassName == null || implClassName.trim().length() == 0)
                ? TrInvoker.DEFAULT_IMPL : implClassName.trim();
        if (log.isDebugEnabled())
            log.debug("Creando el invocador " + nombreClase);
        try
        {
            // Se carga con el cargador del contexto para ver las clases de la aplicación web
            ClassLoader cargador = Thread.currentThread().getContextClassLoader();
            Class clase = (cargador != null) ? Class.forName(nombreClase, true, cargador) : Class.forName(nombreClase);
            return (TrInvoker) clase.newInstance();
        }
        catch (Exception ex)
        {
            if (log.isErrorEnabled())
                log.error(ex);
            throw new TrException("No se ha podido crear el invocador " + nombreClase + ": " + ex, ex);
        }
    }
}
