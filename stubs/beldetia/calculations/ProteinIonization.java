// Stand-in for the maker's protein ionization: the ionizer with no limit.
package beldetia.calculations;

public class ProteinIonization extends Ionizer
{
    public ProteinIonization() {
        maxIons = Integer.MAX_VALUE;
    }
}
