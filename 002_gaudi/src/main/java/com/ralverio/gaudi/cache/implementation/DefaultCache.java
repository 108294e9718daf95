package com.ralverio.gaudi.cache.implementation;

import com.ralverio.gaudi.cache.CacheItem;
import com.ralverio.gaudi.cache.ICache;
import com.ralverio.gaudi.cfg.Configurator;
import com.ralverio.gaudi.exception.Failure;
import com.ralverio.gaudi.msg.FailureMessage;
import com.ralverio.gaudi.msg.Messenger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.jboss.cache.Cache;
import org.jboss.cache.CacheFactory;
import org.jboss.cache.DefaultCacheFactory;
import org.jboss.cache.Fqn;
import org.jboss.cache.Node;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Estrategia de cache utilizando JBoss Cache.
 *
 */
public class DefaultCache implements ICache{

	/**
	 * Logger de la clase.
	 */
	private static final Logger log = LoggerFactory.getLogger(DefaultCache.class);
	
	/**
	 * Administrador de cache.
	 */
	private static Cache cache=null;
	/**
	 * Items agregados al cache, usados para poder recargarlos.
	 */
	private static Map<String, CacheItem> itemList=new HashMap<String, CacheItem>();
	
	
	/**
	 * Inicializa el cache si es necesario. 
	 */
	private static synchronized void initializeCache(){
		// The JBoss cache and itemList are static, so every DefaultCache instance shares one
		// store. The first call that succeeds creates and starts it.
		try{
			// if cache already initialized, return
			if ( cache != null) {
				return;
			}
			
			//se obtiene el archivo de configuracion del cache de los archivos de configuracion
			String cacheConfig=Configurator.getInstance().getString("cache","jbossCacheConfig","/home/gaudiuser/jboss-cache.xml");
			log.debug("Se va a utilizar el archivo de configuracion "+cacheConfig+"para cargar el cache de JBoss");
			//se configura y crea el cache
			CacheFactory<String, String> factory=new DefaultCacheFactory<String, String>();
			// Any failure while creating or starting is rewrapped as error.errorInitializingCache.
			cache=factory.createCache(cacheConfig);
			log.debug("Se acaba de crear el cache de jboss");
			//se inicia el manejador de cache
			cache.start();
			
		}
		catch(Exception e){
			cache=null; // el siguiente llamado intenta de nuevo
			FailureMessage msg = Messenger.getInstance().getFailureMessage("gaudi", "error.errorInitializingCache", e.getMessage());
			log.error(msg.getMessage());
			Failure f= new Failure(msg.getCode(), msg.getMessage(), msg.getFixes(), e);
			throw f;
		}
	}	
	
	/* (non-Javadoc)
	 * @see com.ralverio.gaudi.cache.ICache#addItem(com.ralverio.gaudi.cache.CacheItem, boolean)
	 */
	@Override
	public void addItem(CacheItem item, boolean replaceIfExists){
		initializeCache();
		try{
			if(item==null){
				FailureMessage msg = Messenger.getInstance().getFailureMessage("gaudi", "error.paramCantBeNull", "item");
				log.error(msg.getMessage());
				Failure f= new Failure(msg.getCode(), msg.getMessage(), msg.getFixes());
				throw f;
			}

			Node nodo=cache.getRoot();
			// Keys map to nodes under /main. A key such as a/b becomes the nested node /main/a/b,
			// and a null key becomes /main/null.
			Fqn fqn=Fqn.fromString("/main/"+item.getKey());
			log.debug("Se va a agregar un nodo con fqn "+fqn.toString());
			Node nodohijo=nodo.getChild(fqn);
			// An existing node is left untouched unless replaceIfExists is true.
			if(nodohijo==null||replaceIfExists)
			{
				nodohijo=nodo.addChild(fqn);
				nodohijo.put("value", item.getData());
				log.debug("Se agrega nodo con llave "+item.getKey()+ " al cache");
				if(item.getMillisecondsToLive()!=0){
					log.debug("Se asocia tiempo de vida de "+item.getMillisecondsToLive()+" milisegundos al nodo");
					// The expiration is an absolute epoch time: adding at 1000 with a lifetime of
					// 500 stores 1500. A lifetime of 0 writes no expiration entry.
					Long future=new Long(System.currentTimeMillis()+item.getMillisecondsToLive());
					nodohijo.put("expiration", future);
				}
			}
			// itemList is updated even when the cached node was kept, so a later reload writes
			// this item's data rather than the value still cached.
			itemList.put(item.getKey(), item);
		}
		catch(Exception e){
			FailureMessage msg = Messenger.getInstance().getFailureMessage("gaudi", "error.errorAddingItem",item!=null?item.getKey():null,e.getMessage());
			log.error(msg.getMessage());
			Failure f= new Failure(msg.getCode(), msg.getMessage(), msg.getFixes(), e);
			throw f;
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ralverio.gaudi.cache.ICache#addItem(com.ralverio.gaudi.cache.CacheItem)
	 */
	@Override
	public void addItem(CacheItem item){
		addItem(item, true);
	}
	
	
	/* (non-Javadoc)
	 * @see com.ralverio.gaudi.cache.ICache#getData(java.lang.String, boolean)
	 */
	@Override
	public Object getData(String key, boolean tryToReload){
		initializeCache();
		try{
			Node nodo=cache.getRoot();
			Fqn f=Fqn.fromString("/main/"+key);
			log.debug("Se va a buscar dato con key "+f.toString());
			// Any existing node counts as a hit. After adding a/b, the parent /main/a exists
			// without a value, so getData("a") returns null.
			if(nodo.getChild(f)!=null){
				log.debug("Se encontro dato en el cache y se retorna");
				return nodo.getChild(f).get("value");
			}
			else{
				log.debug("No se encontro dato en el cache");
				if(tryToReload){
					log.debug("Se intentara recargar datos");
					// reloadItem throws for keys never added through addItem, so a miss on an
					// unknown key fails instead of returning null.
					reloadItem(key);
					return nodo.getChild(f).get("value");
				}else{
					log.debug("No se encontro dato en el cache y no se ordeno recargar, se retorna null");
					return null;
				}
			}
		}
		catch(Exception e){
			FailureMessage msg = Messenger.getInstance().getFailureMessage("gaudi", "error.errorGettingItem",key,e.getMessage());
			log.error(msg.getMessage());
			Failure f= new Failure(msg.getCode(), msg.getMessage(), msg.getFixes(), e);
			throw f;
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ralverio.gaudi.cache.ICache#getItems()
	 */
	@Override
	public Collection<CacheItem> getItems(){
		// Returns the live values view of the shared map. Callers that remove items while
		// iterating must copy it first, as removeAll does.
		return itemList.values();
	}

	/* (non-Javadoc)
	 * @see com.ralverio.gaudi.cache.ICache#reloadAll()
	 */
	@Override
	public void reloadAll(){
		log.debug("Se recargan todos los items del cache");
		//se obtiene la implementacion de cache
		initializeCache();
		//obtiene todos los items precargados en el cache
		Collection<CacheItem> items=getItems();
		// reloadItem does not change itemList, so the live view can be iterated directly here.
		for(CacheItem item:items){
			//se recarga el item
			reloadItem(item.getKey());
		}
	}

	/* (non-Javadoc)
	 * @see com.ralverio.gaudi.cache.ICache#removeAll()
	 */
	@Override
	public void removeAll(){
		log.debug("Se eliminan todos los items del cache");
		//se obtiene la implementacion de cache
		initializeCache();
		//obtiene una copia de los items precargados, ya que removeItem modifica la lista
		Collection<CacheItem> items=new ArrayList<CacheItem>(getItems());
		for(CacheItem item:items){
			//se elimina el item
			removeItem(item.getKey());
		}
	}

	/* (non-Javadoc)
	 * @see com.ralverio.gaudi.cache.ICache#reloadItem(java.lang.String)
	 */
	@Override
	public void reloadItem(String key){
		log.debug("Se recarga el item "+key+" del cache");
		//se obtiene la instancia del cache
		initializeCache();
		try{
			//se consulta el item a recargar
			CacheItem item=itemList.get(key);
			if(item==null){
				FailureMessage msg = Messenger.getInstance().getFailureMessage("gaudi", "error.cantReloadItem",key);
				log.error(msg.getMessage());
				Failure f= new Failure(msg.getCode(), msg.getMessage(), msg.getFixes());
				throw f;
			}
			
			Node nodo=cache.getRoot();
			Fqn fqn=Fqn.fromString("/main/"+item.getKey());
			
			// Writes the registered item's current getData, whatever is cached now, and restarts
			// the lifetime from the current time.
			Node nodohijo=nodo.addChild(fqn);
			nodohijo.put("value", item.getData());
			if(item.getMillisecondsToLive()!=0){
				Long future=new Long(System.currentTimeMillis()+item.getMillisecondsToLive());
				nodohijo.put("expiration", future);
			}	
		}
		catch(Exception e){
			FailureMessage msg = Messenger.getInstance().getFailureMessage("gaudi", "error.errorReloadingItem", key, e.getMessage());
			log.error(msg.getMessage());
			Failure f= new Failure(msg.getCode(), msg.getMessage(), msg.getFixes(), e);
			throw f;
		}
	}
	
	
	
	
	/* (non-Javadoc)
	 * @see com.ralverio.gaudi.cache.ICache#getData(java.lang.String)
	 */
	@Override
	public Object getData(String key){
		return getData(key, false);
	}
	
	/* (non-Javadoc)
	 * @see com.ralverio.gaudi.cache.ICache#removeItem(java.lang.String)
	 */
	@Override
	public void removeItem(String key){
		log.debug("Se remueve el item "+key+" del cache");
		//se obtiene la instancia del cache
		initializeCache();
		try{
			Node nodo=cache.getRoot();
			Fqn fqn=Fqn.fromString("/main/"+key);
			// Both the node and the itemList entry are removed, so the key can no longer be
			// reloaded.
			nodo.removeChild(fqn);
			itemList.remove(key);
		}
		catch(Exception e){
			FailureMessage msg = Messenger.getInstance().getFailureMessage("gaudi", "error.errorRemovingItem", key, e.getMessage());
			log.error(msg.getMessage());
			Failure f= new Failure(msg.getCode(), msg.getMessage(), msg.getFixes(), e);
			throw f;
		}
	}
	
	
}
