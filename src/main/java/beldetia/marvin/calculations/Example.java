/*
 * Command-line host: takes a SMILES string in args[0] and a pH in args[1], configures the plugin
 * with that pH and stops if unlicensed; otherwise checks and standardizes the molecule, then
 * prints the modified molecule and the ionizer's error message.
 */
package beldetia.marvin.calculations;

import beldetia.struc.Molecule;

import java.util.Properties;

/** The host's part: runs the plugin. */
public class Example
{
    public static void main(String[] args) throws Exception {
        MajorMicrospeciesAccessorPlugin plugin = new MajorMicrospeciesAccessorPlugin() {};
        Properties prop = new Properties();
        // A missing second argument throws ArrayIndexOutOfBoundsException before the plugin sees
        // any molecule.
        prop.setProperty("pH", args[1]);
        plugin.setParameters(prop);
        if (!plugin.isLicensed()) {
            System.out.println("The plugin is not licensed.");
            return;
        }
        Molecule molecule = new Molecule(args[0]);
        plugin.checkMolecule(molecule);
        plugin.standardize(molecule);
        System.out.println(plugin.createModifiedInputMolecule(molecule) + "\n" + plugin.getIonizerErrorMessage());
    }
}
