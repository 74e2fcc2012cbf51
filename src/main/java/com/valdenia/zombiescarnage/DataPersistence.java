package com.valdenia.zombiescarnage;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import junit.framework.Assert;

/**
 * Classe de persistance de base.
 * <p>
 * Fourni l'acces aux donnees (Lecture/Ecriture) de la preference
 *
 */
public class DataPersistence
{
    /**
     * Appelé lorsque le gestionnaire de persistance a besoin de nouveaux objets.
     *
     * @param <T> Type des objets à renvoyer
     */
    public interface Factory<T>
    {
        /**
         * Constructeur d un nouvelle instance.
         *
         * @return La nouvelle instance construite
         */
        T make();
    }

    /**
     * Persistent interface.
     */
    public interface Persistable
    {
        /**
         * Read the persistable instance persistence.
         *
         * @param persistenceInstance {@link DataPersistence} Instance
         * @param instanceIdPrefix    {@link String} Prefix string to identify the instance
         */
        void readPersistence(
                DataPersistence persistenceInstance, String instanceIdPrefix);


        /**
         * Write the persistable instance persistence.
         *
         * @param persistenceInstance {@link DataPersistence} Instance
         * @param instanceIdPrefix    {@link String} Prefix string to identify the instance
         */
        void writePersistence(
                DataPersistence persistenceInstance, String instanceIdPrefix);
    }

    /**
     * Name of the private SharedPreferences file used for both reading and writing.
     */
    static final String PERSISTENCE_FILENAME = "persistence";

    /**
     * Activity principale de l'application
     */
    Activity _mainActivity = null;
    private SharedPreferences _preferences = null;
    /**
     * These count nesting depth. A read session is open while the read counter is above zero, and
     * a write session while the write counter is above zero; the two never overlap.
     */
    private int _reentrantReadCounter = 0;
    private int _reentrantWriteCounter = 0;
    private SharedPreferences.Editor _editor = null;

    public DataPersistence(Activity mainActivity)
    {
        super();
        _mainActivity = mainActivity;
    }

    /**
     * Valid only inside a read() call, while reading and not writing.
     */
    public SharedPreferences getPreference()
    {
        Assert.assertNotNull(_preferences);
        Assert.assertNull(_editor);
        Assert.assertTrue(_reentrantWriteCounter == 0);
        Assert.assertTrue(_reentrantReadCounter > 0);
        return _preferences;
    }

    // Persistence: Recuperer les donnees de l objet.
    // /
    // Assure l'ouverture du fichier de persistence en lecture et appelle la
    // methode sur l objet. L'objet communiquepour les donnees a sauver.

    /**
     * Lit la persistance dans une {@link Map}, dans l'ordre de l' {@link Enum} clef
     *
     * @param <K>    La clef du type de {@link Enum}
     * @param <T>    Le type de {@link Persistable}
     * @param mapId  Le prefix {@link String} correspondant a la map
     * @param hashMap La {@link Map} de destination
     */
    public <K extends Enum<K>, T extends Persistable> void readIntoMap(
            String mapId, HashMap<K, T> hashMap)
    {
        // Nested helpers need an outer read() already open; they only deepen the counter and never
        // open or close the preferences.
        Assert.assertTrue(_reentrantWriteCounter == 0);
        Assert.assertTrue(_reentrantReadCounter > 0);
        Assert.assertNotNull(_preferences);
        _reentrantReadCounter++;
        // Items are visited in the map's iteration order, and each key is named by its enum
        // ordinal, so reordering the enum changes the stored keys.
        Set<K> keys = hashMap.keySet();
        Iterator<K> iter = keys.iterator();
        while (iter.hasNext())
        {
            K key = iter.next();
            T item = hashMap.get(key);
            item.readPersistence(this, mapId + "Key" + key.ordinal());
        }
        _reentrantReadCounter--;
    }

    /**
     * Lire les persitances dans le tableau.
     *
     * @param <T>        T Type du persistable pour les items du tableau
     * @param vectorId   {@link String} Prefix qui correspond au vecteur
     * @param hashVector Le tableau de destination
     */
    public <T extends Persistable> void readIntoArray(
            String vectorId, T[] hashVector)
    {
        Assert.assertTrue(_reentrantWriteCounter == 0);
        Assert.assertTrue(_reentrantReadCounter > 0);
        Assert.assertNotNull(_preferences);
        _reentrantReadCounter++;
        // A missing count (-1) reads nothing. Otherwise the array must already hold at least that
        // many items, or the index runs past its end.
        final int size = _preferences.getInt(vectorId + "VectCount", -1);
        if (size != -1)
            for (int idx = 0; idx < size; ++idx)
                hashVector[idx].readPersistence(this, vectorId + "VectItem" + idx);
        _reentrantReadCounter--;
    }

    /**
     * Lire les persistances dans le vecteur deja existant. Ce vecteur ne peut pas etre vide.
     *
     * @param <T>        Le type du Persistable de l'item du tableau vecteur
     * @param vectorId   {@link String} Le prefix qui correspond au vecteur
     * @param hashVector {@link Vector} Le vecteur de destination
     */
    public <T extends Persistable> void readIntoVector(
            String vectorId, Vector<T> hashVector)
    {
        Assert.assertTrue(_reentrantWriteCounter == 0);
        Assert.assertTrue(_reentrantReadCounter > 0);
        Assert.assertNotNull(_preferences);
        _reentrantReadCounter++;
        // The vector must already hold the stored number of items; elements are filled in place,
        // never added.
        final int size = _preferences.getInt(vectorId + "VectCount", -1);
        if (size != -1)
            for (int idx = 0; idx < size; ++idx)
                hashVector.get(idx).readPersistence(this, vectorId + "VectItem" + idx);
        _reentrantReadCounter--;
    }

    /**
     * Read persistence into a newly build vector.
     * Construit un nouveau tableau.
     *
     * @param vectorId    {@link String} Le prefix qui correspond au vecteur
     * @param itemFactory {@link Factory} Fabrique pour creer l'item du vecteur
     */
    public <T extends Persistable> Vector<T> readVector(
            String vectorId, Factory<T> itemFactory)
    {
        Assert.assertTrue(_reentrantWriteCounter == 0);
        Assert.assertTrue(_reentrantReadCounter > 0);
        Assert.assertNotNull(_preferences);
        _reentrantReadCounter++;
        final Vector<T> vect = new Vector<>();
        // A missing count gives 0 here, so the result is an empty vector rather than an error.
        final int size = _preferences.getInt(vectorId + "VectCount", 0);
        for (int idx = 0; idx < size; ++idx)
        {
            final T item = itemFactory.make();
            item.readPersistence(this, vectorId + "VectItem" + idx);
            vect.add(item);
        }
        _reentrantReadCounter--;
        return vect;
    }

    /**
     * Lire la persistence de l objet.
     *
     * @param instanceId Le prefix paramaterT
     * @param instance   Le parametre {@link Persistable} correspond au prefix
     */
    public void read(
            String instanceId, Persistable instance)
    {
        // Only the outermost read opens the preferences and drops them when the depth returns to
        // zero, so nested reads share one handle.
        Assert.assertTrue(_reentrantWriteCounter == 0);
        if (_preferences == null)
            _preferences = _mainActivity.getSharedPreferences(PERSISTENCE_FILENAME, Context.MODE_PRIVATE);
        _reentrantReadCounter++;
        instance.readPersistence(this, instanceId);
        _reentrantReadCounter--;
        if (_reentrantReadCounter == 0)
            _preferences = null;
    }

    // Persistence: Stocker les donnees de l objet.
    // /
    // Assure l'ouverture du fichier de persistence et appelle la methode sur
    // l'objet.
    // L'objet communique le mode pour les donnees a sauver.

    public SharedPreferences.Editor getEditor()
    {
        Assert.assertNotNull(_editor);
        Assert.assertNull(_preferences);
        Assert.assertTrue(_reentrantWriteCounter > 0);
        Assert.assertTrue(_reentrantReadCounter == 0);
        return _editor;
    }

    /**
     * Ecrit la persistence dans une {@link Map}, vers {@link Enum} dans la Map.
     *
     * @param <K>     Le type de la cle de {@link Enum}
     * @param <T>     Le type de {@link Persistable}
     * @param mapId   Le prefix {@link String} qui correspond a la map
     * @param hashMap La {@link Map} source
     */
    public <K extends Enum<K>, T extends Persistable> void writeMap(
            String mapId, HashMap<K, T> hashMap)
    {
        Assert.assertTrue(_reentrantReadCounter == 0);
        Assert.assertTrue(_reentrantWriteCounter > 0);
        Assert.assertNotNull(_editor);
        // Keys follow enum ordinals, the same way readIntoMap reads them.
        _reentrantWriteCounter++;
        Set<K> keys = hashMap.keySet();
        Iterator<K> iter = keys.iterator();
        while (iter.hasNext())
        {
            K key = iter.next();
            T item = hashMap.get(key);
            item.writePersistence(this, mapId + "Key" + key.ordinal());
        }
        _reentrantWriteCounter--;
    }

    /**
     * Ecrit la persistence dans un tableau.
     *
     * @param <T>          Le type de {@link Persistable}
     * @param vectorId     Le prefix qui correspond au tableau
     * @param hashVector   Le tableau source
     */
    public <T extends Persistable> void writeArray(
            String vectorId, T[] hashVector)
    {
        Assert.assertTrue(_reentrantReadCounter == 0);
        Assert.assertTrue(_reentrantWriteCounter > 0);
        Assert.assertNotNull(_editor);
        _reentrantWriteCounter++;
        final int size = hashVector.length;
        // The count is written before the items so that readIntoArray, readIntoVector and
        // readVector can tell how many to read.
        _editor.putInt(vectorId + "VectCount", size);
        for (int idx = 0; idx < size; ++idx)
        {
            final Persistable item = hashVector[idx];
            item.writePersistence(this, vectorId + "VectItem" + idx);
        }
        _reentrantWriteCounter--;
    }

    /**
     * Ecrit la persistence dans un vecteur.
     *
     * @param vectorId     Le prefix qui correspond au vecteur
     * @param hashVector   Le {@link Vector} source
     */
    public void writeVector(
            String vectorId, Vector<? extends Persistable> hashVector)
    {
        Assert.assertTrue(_reentrantReadCounter == 0);
        Assert.assertTrue(_reentrantWriteCounter > 0);
        Assert.assertNotNull(_editor);
        _reentrantWriteCounter++;
        final int size = hashVector.size();
        _editor.putInt(vectorId + "VectCount", size);
        for (int idx = 0; idx < size; ++idx)
        {
            final Persistable item = hashVector.get(idx);
            item.writePersistence(this, vectorId + "VectItem" + idx);
        }
        _reentrantWriteCounter--;
    }

    /**
     * Ecrit la persistence de l objet.
     *
     * @param instanceId Le prefix parametreT
     * @param instance   {@link Persistable} Le prefix parameter
     *
     * @see DataPersistence
     */
    public void write(String instanceId, Persistable instance)
    {
        Assert.assertTrue(_reentrantReadCounter == 0);
        if (_editor == null)
        {
            SharedPreferences settings = _mainActivity.getSharedPreferences(PERSISTENCE_FILENAME, Context.MODE_PRIVATE);
            _editor = settings.edit();
        }
        _reentrantWriteCounter++;
        instance.writePersistence(this, instanceId);
        _reentrantWriteCounter--;
        if (_reentrantWriteCounter == 0)
        {
            _editor.putInt("Version", 1);     // Un version de persistence.
            _editor.commit();
            _editor = null;
        }
    }
}
