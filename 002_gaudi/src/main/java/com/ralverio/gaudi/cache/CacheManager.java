package com.ralverio.gaudi.cache;

import com.ralverio.gaudi.cfg.Configurator;
import com.ralverio.gaudi.exception.Failure;
import com.ralverio.gaudi.msg.FailureMessage;
import com.ralverio.gaudi.msg.Messenger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Se encarga de obtener la implementacion de cache a utilizar por la aplicacion, de acuerdo a la configuracion.
 *
 */
@Deprecated()
public class CacheManager{

	/**
	 * Logger para la clase.
	 */
	private static final Logger log = LoggerFactory.getLogger(CacheManager.class);
	/**
	 * Instancia de la clase.
	 */
	private static ICache instance=null;

	/**
	 * Obtiene la implementacion de cache a utilizar por la aplicacion.
	 * 
	 * @return la instancia que se utilizara para el manejo de cache en la aplicacion.
	 */
	public static ICache getCache(){

		//si no existe la instancia entonces se procede a construirla segun la implementacion dada
		if(instance==null){

			//obtiene la implementacion desde los archivos de configuracion
			String cacheImplementation=Configurator.getInstance().getString("cache","cacheImplementation","com.ralverio.gaudi.cache.implementation.DefaultCache");
			// The configurator is given DefaultCache as the default when cacheImplementation is
			// not set, so the null branch below runs only if getString returns null despite that
			// default.
			log.debug("Se va a instanciar la implementacion de cache "+cacheImplementation);
			//verifica que previamente se halla guardado una implementacion
			if(cacheImplementation==null){
				FailureMessage msg = Messenger.getInstance().getFailureMessage("gaudi", "error.paramCantBeNull", "cacheImplementation");
				log.error(msg.getMessage());
				throw new Failure(msg.getCode(), msg.getMessage(), msg.getFixes());
			}

			try{
				//se intenta cargar la clase
				Class cacheClass=Class.forName(cacheImplementation);
				// newInstance needs an accessible no-argument constructor. Without one it throws
				// InstantiationException or IllegalAccessException, which are rewrapped below.
				Object theCache=cacheClass.newInstance();
				//se verifica que sea del tipo correcto
				if(!(theCache instanceof ICache)){
					FailureMessage msg = Messenger.getInstance().getFailureMessage("gaudi", "error.cacheImplementationWrong", cacheImplementation);
					log.error(msg.getMessage());
					throw new Failure(msg.getCode(), msg.getMessage(), msg.getFixes());
				}
				//se instancia y luego se retorna
				instance=(ICache)theCache;
				// instance is assigned only after the type check passes, so a failed load leaves
				// it null and the next call tries again.
				return instance;
			}catch(ClassNotFoundException cfne){
				//se asegura de tener un error mas entendible
				FailureMessage msg = Messenger.getInstance().getFailureMessage("gaudi", "error.cacheImplementationNotFound", cacheImplementation);
				log.error(msg.getMessage());
				throw new Failure(msg.getCode(), msg.getMessage(), msg.getFixes());
			}catch(InstantiationException iex){
				//se asegura de tener un error mas entendible
				FailureMessage msg = Messenger.getInstance().getFailureMessage("gaudi", "error.cacheInstantationError", cacheImplementation);
				log.error(msg.getMessage());
				// Both reflective failures map to the same message key and keep the original
				// exception as the cause.
				throw new Failure(msg.getCode(), msg.getMessage(), msg.getFixes(),iex);
			}catch(IllegalAccessException iex){
				//se asegura de tener un error mas entendible
				FailureMessage msg = Messenger.getInstance().getFailureMessage("gaudi", "error.cacheInstantationError", cacheImplementation);
				log.error(msg.getMessage());
				throw new Failure(msg.getCode(), msg.getMessage(), msg.getFixes(), iex);
			}
		}else{
			//retorna la instancia ya existente
			return instance;
		}
	}
}
