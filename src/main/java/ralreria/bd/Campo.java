/*
 * Contract for a field that exposes a name and a TipoCampo.
 */
package ralreria.bd;

public interface Campo {

    public String getNombreCampo();

    public TipoCampo getTipo();
};
