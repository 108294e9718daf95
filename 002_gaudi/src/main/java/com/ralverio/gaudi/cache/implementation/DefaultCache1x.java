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

import org.jboss.cache.Fqn;
import org.jboss.cache.PropertyConfigurator;
import org.jboss.cache.TreeCache;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Estrategia de cache utilizando JBoss Cache 1.x
 */
public class DefaultCache1x implements ICache{

	/**
	 * Logger de la clase.
	 */
	private static final Logger log = LoggerFactory.getLogger(DefaultCache1x.class);
	
	/**
	 * Administrador de cache.
	 */
	private static TreeCache cache=null;
	/**
	 * Items agregados al cache, usados para poder recargarlos.
	 */
	private static Map<String, CacheItem> itemList=new HashMap<String, CacheItem>();
	
	
	/**
	 * Inicializa el cache si es necesario. 
	 */
	private static synchronized void initializeCache(){
		// As in DefaultCache, the TreeCache and itemList are static and shared by all instances.
		// The first call that succeeds builds, configures and starts the cache.
		try{
			// if cache already initialized, return
			if ( cache != null) {
				return;
			}
			
			//se obtiene el archivo de configuracion del cache de los archivos de configuracion
			String cacheConfig=Configurator.getInstance().getString("cache","jbossCacheConfig","/home/gaudiuser/jboss-cache.xml");
			log.debug("Se va a utilizar el archivo de configuracion "+cacheConfig+"para cargar el cache de JBoss");
			cache=new TreeCache();
			PropertyConfigurator config = new PropertyConfigurator();
		  // The XML file named by cacheConfig is applied to the TreeCache before it starts. Any
		  // failure is rewrapped as error.errorInitializingCache.
		  config.configure(cache, cacheConfig);
		  cache.startService();			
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

			// Key a/b maps to node /main/a/b, and a null key maps to /main/null.
			Fqn f=Fqn.fromString("/main/"+item.getKey());
			log.debug("Se va a agregar un nodo con fqn "+f.toString());
			// An existing node keeps its value unless replaceIfExists is true. A missing node is
			// always written.
			if(cache.get(f)!=null)
			{
			if(replaceIfExists){
				cache.put(f, "value", item.getData());
				log.debug("Se agrega nodo con llave "+item.getKey()+ " al cache");
				if(item.getMillisecondsToLive()!=0){
					log.debug("Se asocia tiempo de vida de "+item.getMillisecondsToLive()+" milisegundos al nodo");
					Long future=new Long(System.currentTimeMillis()+item.getMillisecondsToLive());
					// The entry named timeToLiveSeconds holds an absolute time in milliseconds: at
					// 1000 with a lifetime of 500 it stores 1500.
					cache.put(f, "timeToLiveSeconds", future);
				}
				}
			}
			else{
				cache.put(f, "value", item.getData());
				log.debug("Se agrega nodo con llave "+item.getKey()+ " al cache");
				if(item.getMillisecondsToLive()!=0){
					log.debug("Se asocia tiempo de vida de "+item.getMillisecondsToLive()+" milisegundos al nodo");
					Long future=new Long(System.currentTimeMillis()+item.getMillisecondsToLive());
					cache.put(f, "timeToLiveSeconds", future);
				}				
				}
			
			// The item is registered even when the cached value was kept, so a later reloadItem
			// writes this item's data.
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
			Fqn f=Fqn.fromString("/main/"+key);
			log.debug("Se va a buscar dato con key "+f.toString());
			// cache.get(f) returns the node itself, so a node that exists without a value entry,
			// such as the parent /main/a after adding a/b, counts as a hit and yields null.
			if(cache.get(f)!=null){
				log.debug("Se encontro dato en el cache y se retorna");
				return cache.get(f, "value");
			}
			else{
				log.debug("No se encontro dato en el cache");
				if(tryToReload){
					log.debug("Se intentara recargar datos");
          // Throws for keys never added, so reloading an unknown key fails rather than returning
          // null.
          reloadItem(key);
          return cache.get(f, "value");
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

		
		// Live view of the shared map. Copy it before removing items while iterating.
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
		// reloadItem leaves itemList unchanged, so the live view can be iterated here.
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
			
			Fqn f=Fqn.fromString("/main/"+item.getKey());
      	
			// put creates the node if needed and overwrites value. The lifetime restarts from now,
			// and a lifetime of 0 leaves any earlier timeToLiveSeconds entry in place.
			cache.put(f, "value", item.getData());
			if(item.getMillisecondsToLive()!=0){
				Long future=new Long(System.currentTimeMillis()+item.getMillisecondsToLive());
				cache.put(f, "timeToLiveSeconds", future);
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
			Fqn f=Fqn.fromString("/main/"+key);
		  // Removes the node and its registration, so the key can no longer be reloaded.
		  cache.remove(f);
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
