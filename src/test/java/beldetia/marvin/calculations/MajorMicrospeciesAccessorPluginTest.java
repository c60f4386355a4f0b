/*
 * Tests that drive the plugin through the same sequence the host uses: parameters loaded from
 * properties text, SMILES parsed, then check, standardize and create the modified molecule, whose
 * canonical SMILES is compared. They cover pH and parameter handling, nitro-group standardization,
 * the ionizable-atom limit message, the inconsistent-structure message and the R-group rejection.
 */
package beldetia.marvin.calculations;

import beldetia.marvin.plugin.PluginException;
import beldetia.struc.Molecule;
import org.junit.Test;

import java.io.StringReader;
import java.util.Properties;

import static org.junit.Assert.*;

public class MajorMicrospeciesAccessorPluginTest
{
    /**
     * One plugin instance is shared across calls, so getpH and the error-message getters read the
     * state left by the preceding major call.
     */
    private final MajorMicrospeciesAccessorPlugin plugin = new MajorMicrospeciesAccessorPlugin() {};

    /**
     * Parameters are properties text, so several settings go on separate lines, as in
     * "pH=7.4\nmicrospecies=false".
     */
    private String major(String parameters, String smiles) throws Exception {
        Properties prop = new Properties();
        prop.load(new StringReader(parameters));
        plugin.setParameters(prop);
        Molecule molecule = new Molecule(smiles);
        plugin.checkMolecule(molecule);
        plugin.standardize(molecule);
        return plugin.createModifiedInputMolecule(molecule).toString();
    }

    @Test
    public void isNotLicensed() {
        assertFalse(plugin.isLicensed());
    }

    @Test
    public void majorMicrospeciesAtThePH() throws Exception {
        assertEquals("O=C([O-])C[NH3+]", major("pH=7.4", "NCC(=O)O"));
        assertEquals(7.4, plugin.getpH(), 0);
        // The zwitterion input comes back with its carboxylate protonated at pH 1, so input
        // charges are recomputed rather than kept.
        assertEquals("O=C(O)C[NH3+]", major("pH=1", "[NH3+]CC(=O)[O-]"));
        assertEquals("O=C(O)CN", major("", "NCC(=O)O"));
        assertEquals("O=C(O)CN", major("pH=7.4\nmicrospecies=false", "NCC(=O)O"));
    }

    @Test
    public void standardize() throws Exception {
        assertEquals("O=C([O-])c1ccc(O)cc1[N+](=O)[O-]", major("pH=7.4", "[H]OC1=CC=C(C(=O)O)C(N(=O)=O)=C1"));
    }

    @Test
    public void errorMessages() throws Exception {
        // Splitting on NH3 gives one more piece than there are NH3 groups, so 10 pieces means all
        // nine amines came out protonated even though the limit message below is set.
        assertEquals(10, major("pH=7", "NCC(N)C(N)C(N)C(N)C(N)C(N)C(N)CN").split("NH3").length);
        assertEquals("The number of ionizable atoms (9) exceeds the specified limit (8).", plugin.getIonizerErrorMessage());
        // A carbon with five neighbours parses and returns normally; the problem surfaces only
        // through getErrorMessage.
        major("pH=7", "CC(C)(C)(C)C");
        assertEquals("Inconsistent molecular structure.", plugin.getErrorMessage());
        assertEquals("Calculation result is not defined for molecules with R-groups.",
                assertThrows(PluginException.class, () -> major("", "[R1]CC(=O)O")).getMessage());
    }
}
