package com.ralverio.gpm.crypto;

import java.util.Arrays;
import java.util.Base64;

/********************************************************************************
 * Esta clase implementa el algoritmo AES (Rijndael) y codifica el resultado en base 64.<br>
 */
public class AESCypher
{
    // Password por defecto: la propiedad de sistema gpm.crypto.password, o CHANGE_ME_PASSWORD si no esta.
   private final String DEFAULT_PASSWORD = System.getProperty("gpm.crypto.password", "CHANGE_ME_PASSWORD");
   private final int DEFAULT_BLOCK_SIZE = 128;
   private final int DEFAULT_KEY_SIZE = 128;
   
   // sustitutos de los caracteres enter, tab y retorno de carro;
   private final String ENTER = "&#@";
   private final String TAB = "@#&";
   private final String RET_CARRO = "#&@";


   private String m_password;
   private int[] m_passwordBytes;
   private Base64.Encoder B64Enc = Base64.getMimeEncoder(76, new byte[] { '\n' });
   private Base64.Decoder B64Dec = Base64.getMimeDecoder();


   private int m_Nk ;          // Numero de palabras de 32 bits en la llave
   private int m_Nb ;          // tamaño de bloque en palabras de 32 bits
   private int m_Nr ;       // numero de rondas

   private int[] m_fi = new int[24];       // Tabla de desplazamientos de columnas para encriptado
   private int[] m_ri = new int[24];       // Tabla de desplazamientos de columnas para desencriptado

   private int[] m_fkey = new int[120];    // Palabras de control.  Encriptado
   private int[] m_rkey = new int[120];    // Palabras de control.  Desencriptado

   private int[] m_fbsub = new int[256];      // Tabla de encriptado
   private int[] m_rbsub = new int[256];      // Tabla de desencriptado
   private int[] m_ptab = new int[256];       // Tabla de antilog
   private int[] m_ltab = new int[256];       // Tabla Log
   private int[] m_ftable = new int[256];     // Tabla para palabras de mezcla de encriptado
   private int[] m_rtable = new int[256];     // Tabla para palabras de mezcla de desencriptado
   private int[] m_rco = new int[30];         // Constantes de ronda

   private int[] m_lOnBits;
   private int[] m_InCo;



    /***
     * Constructor por defecto.
     */
    public AESCypher()
    {
       m_password = DEFAULT_PASSWORD;
       m_passwordBytes = string2Array(m_password);
       m_InCo = new int[] {0xB, 0xD, 0x9, 0xE};
       m_lOnBits = new int[] {1, 3, 7, 15, 31, 63, 127, 255, 511, 1023, 2047, 4095, 8191, 16383, 32767,
      65535, 131071, 262143, 524287, 1048575, 2097151, 4194303, 8388607, 16777215, 33554431,
      67108863, 134217727, 268435455, 536870911, 1073741823, 2147483647};
    }


    /********************************************************************************
     * Establece el password que se va a usar para cifrar y decifrar las cadenas.<br>
     * Si el password es nulo o "", entonces se usa el password por defecto.<br>
     *    @param newPassword : (String) Password a usar.
     */
    public void setPassword(String newPassword)
    {
       // si el password es nulo o vacio, entonces se usa el password por defecto.
       if (  newPassword != null &&
             !newPassword.equals("") &&
             !newPassword.equals(DEFAULT_PASSWORD))
       {
            // se actualiza el password
            m_password = newPassword;
            m_passwordBytes = string2Array(m_password);

       }
       else
       {
            // se trata de un password vacio, se asigna uno por defecto.
            m_password = DEFAULT_PASSWORD;
            m_passwordBytes = string2Array(m_password);
       }
    }


    /***********************************************************************************************
     * Shift del valor dado tantas veces como se especifique.<br><br>
     * @param lValue (Valor sobre el cual se desea efectuar el shift)
     * @param iShiftBits (cuantas veces debe desplazar el valor hacia la izquierda)
     * @throws java.lang.Exception
     * @return Devuelve el valor después de desplazar.
     */
    private int LShift(int lValue,int iShiftBits) throws Exception
    {
        return lValue << iShiftBits;
    }

    /***********************************************************************************************
     * Shift a la izquierda del valor dado.
     * @param lValue
     * @param iShiftBits
     * @return
     * @throws java.lang.Exception
     */
    private int LShift2(int lValue,int iShiftBits) throws Exception
    {
        return lValue << iShiftBits;
    }

    /***********************************************************************************************
     * Shift a la derecha sin signo.<br><br>
     * @param lValue
     * @param iShiftBits
     * @return
     * @throws java.lang.Exception
     */
    private int RShift(int lValue, int iShiftBits) throws Exception
    {
        return lValue >>> iShiftBits;
    }


    private int LShiftByte(int bytValue,int bytShiftBits) throws Exception{
        // ensure it stays a byte

      int returnValue = 0;
        returnValue = bytValue << bytShiftBits;
        if (returnValue > 255){ returnValue = returnValue & 0xFF; }
        return returnValue;
    }

    /***********************************************************************************************
     * Shift a la derecha de un byte.<br><br>
     * @param bytValue
     * @param bytShiftBits
     * @return
     * @throws java.lang.Exception
     */
    private int RShiftByte(int bytValue, int bytShiftBits) throws Exception
    {
        return bytValue >> bytShiftBits;
    }


    /***********************************************************************************************
     * Similar a Shift a la izquierda pero los bits que salen por la izquierda entran por la derecha.<br><br>
     * @param lValue
     * @param iShiftBits
     * @return
     * @throws java.lang.Exception
     */
    private int RotateLeft(int lValue, int iShiftBits) throws Exception
    {
        // se rota el valor a la izquierda
       return LShift(lValue,iShiftBits) | RShift(lValue,(32-iShiftBits));
    }

    /***********************************************************************************************
     * Rotación a la izquierda para un byte.<br><br>
     * @param bytValue
     * @param bytShiftBits
     * @return
     * @throws java.lang.Exception
     */
    private int RotateLeftByte(int bytValue, int bytShiftBits) throws Exception
    {
        // se rota el byte a la izquierda
        return LShiftByte(bytValue, bytShiftBits) | RShiftByte(bytValue, (8 - bytShiftBits));
    }

    /***********************************************************************************************
     * Empaqueta 4 bytes en un entero de 32 bits.
     * @param b
     * @return
     * @throws java.lang.Exception
     */
    private int Pack(int[] b) throws Exception
    {
      int lCount = 0;
      int lTemp = 0;
      int returnValue = 0;

      for(lCount = 0; lCount < 4; lCount++)
      {
           lTemp = b[lCount];
           returnValue = (returnValue | LShift(lTemp, lCount * 8));
      }

      return returnValue;
    }

    /***********************************************************************************************
     * Similar a Pack pero leyendo los 4 bytes a partir de la posición k del arreglo.
     * @param b
     * @param k
     * @return
     * @throws java.lang.Exception
     */
    private int PackFrom(int[] b, int k) throws Exception
    {
      int lCount = 0;
      int lTemp = 0;
      int returnValue = 0;

      for(lCount = 0; lCount < 4; lCount++)
      {
           lTemp = b[lCount + k];
           returnValue =  (returnValue | LShift(lTemp, (lCount * 8)));
      }

      return returnValue;
    }


    /***********************************************************************************************
     * Desempaqueta un entero de 32 bits en 4 bytes.
     * @param a
     * @param b
     * @throws java.lang.Exception
     */
    private void Unpack(int a, int[] b) throws Exception
    {
      b[0] = a & m_lOnBits[7];
      b[1] = RShift(a, 8) & m_lOnBits[7];
      b[2] = RShift(a, 16) & m_lOnBits[7];
      b[3] = RShift(a, 24) & m_lOnBits[7];
    }


    /***********************************************************************************************
     * Desempaqueta un entero de 32 bits en 4 bytes a partir de la posición k del arreglo.
     * @param a
     * @param b
     * @param k
     * @throws java.lang.Exception
     */
    private void UnpackFrom(int a, int[] b, int k) throws Exception
    {
      b[0 + k] = a & m_lOnBits[7];
      b[1 + k] = RShift(a, 8) & m_lOnBits[7];
      b[2 + k] = RShift(a, 16) & m_lOnBits[7];
      b[3 + k] = RShift(a, 24) & m_lOnBits[7];
    }


    /***********************************************************************************************
     * Multiplica por 2 en el campo GF(2^8) (módulo 0x11B).
     * @param a
     * @throws java.lang.Exception
     */
    private int xtime(int a) throws Exception
    {
      int b = 0;
      if ((a & 0x80) != 0)
      {
          b = 0x1B;
      }
      else
      {
          b = 0;
      }
      a = LShiftByte(a, 1);
      a = a ^ b;
      return a;
    }


    /***********************************************************************************************
     * Multiplicación en GF(2^8) usando las tablas log y antilog.
     */
    private int bmul(int x, int y) {
        if ((x != 0) && (y != 0)) { return (m_ptab[(m_ltab[x] + m_ltab[y]) % 255]); } else { return 0; }
    }


    /***********************************************************************************************
     * Aplica la caja de sustitución a cada byte de la palabra.
     * @param a
     * @throws java.lang.Exception
     */
    private int SubByte(int a) throws Exception
    {
      int[] b = new int[4];
      Unpack(a, b);
      b[0] = m_fbsub[b[0]];
      b[1] = m_fbsub[b[1]];
      b[2] = m_fbsub[b[2]];
      b[3] = m_fbsub[b[3]];
      return Pack(b);
    }

    /***********************************************************************************************
     * Producto punto de dos vectores.                                                     *
     * @param x
     * @param y
     * @throws java.lang.Exception
     */
    private int product(int x, int y) throws Exception
    {
      int[] xb = new int[4];
      int[] yb = new int[4];

      Unpack(x, xb);
      Unpack(y, yb);
      return bmul(xb[0], yb[0]) ^ bmul(xb[1], yb[1]) ^ bmul(xb[2], yb[2]) ^ bmul(xb[3], yb[3]);
    }

    /***********************************************************************************************
     * Aplica la mezcla inversa de columnas a una palabra.
     * @param x
     * @throws java.lang.Exception
     */
    private int InvMixCol(int x) throws Exception
    {
        int y = 0;
        int m = 0;
        int[] b = new int[4];

        m = Pack(m_InCo);
        b[3] = product(m, x);
        m = RotateLeft(m, 24);
        b[2] = product(m, x);
        m = RotateLeft(m, 24);
        b[1] = product(m, x);
        m = RotateLeft(m, 24);
        b[0] = product(m, x);
        y = Pack(b);

        return y;
    }


    /***********************************************************************************************
     * Calcula el valor de la caja de sustitución para un byte.
     * @param x
     * @throws java.lang.Exception
     */
    private int ByteSub(int x) throws Exception
    {
      int y = 0;

      // y = 1/x con Rijdael's field
      y = m_ptab[255 - m_ltab[x]];

      // transformación afín: se suman las rotaciones del inverso.
      x = y;
      x = RotateLeftByte(x, 1);
      y = y ^ x;
      x = RotateLeftByte(x, 1);
      y = y ^ x;
      x = RotateLeftByte(x, 1);
      y = y ^ x;
      x = RotateLeftByte(x, 1);
      y = y ^ x;

      // Agregar un vector de 01100011
      y = y ^ 0x63;
      return y;
    }

    /***********************************************************************************************
     * Crea todas las cajas de preprocesamiento para desarrollar las operaciones no líneales y matemáticas del AES                                            *
     * @throws java.lang.Exception Excepcion
     */
    private void gentables() throws Exception
    {

      int i = 0;
      int y = 0;
      int[] b = new int[4];

      // Crea log y antilog tablas
      m_ltab[0] = 0;
      m_ptab[0] = 1;
      m_ltab[1] = 0;
      m_ptab[1] = 3;
      m_ltab[3] = 1;

      // potencias de 3 y sus logaritmos
      for(i = 2; i < 256; i++)
      {
           m_ptab[i] = m_ptab[i - 1] ^ xtime(m_ptab[i - 1]);
           m_ltab[m_ptab[i]] = i;
      }

      // Desarrollar la Sub Byte matriz usando el inverso
      m_fbsub[0] = 0x63;
      m_rbsub[0x63] = 0;
      for(i = 1; i < 256; i++)
      {
           y = ByteSub(i);
           m_fbsub[i] = y;
           m_rbsub[y] = i;
      }

      // Crea las constantes de ronda
      y = 1;
      for(i = 0; i < 30; i++)
      {
           m_rco[i] = y;
           y = xtime(y);
      }

      // Crea las tablas de ronda para cifrar y descifrar

      for(i = 0; i < 256; i++)
      {
           y = m_fbsub[i];
           b[3] = y ^ xtime(y);
           b[2] = y;
           b[1] = y;
           b[0] = xtime(y);
           m_ftable[i] = Pack(b);

           y = m_rbsub[i];
           b[3] = bmul(m_InCo[0], y);
           b[2] = bmul(m_InCo[1], y);
           b[1] = bmul(m_InCo[2], y);
           b[0] = bmul(m_InCo[3], y);
           m_rtable[i] = Pack(b);
      }
    }

    /***********************************************************************************************
     * Genera las llaves de ronda para el procesamiento.
     * @param nb Bloque
     * @param nk Key
     * @param KEY Llave
     * @throws java.lang.Exception Excepcion
     */
    private void gkey(int nb, int nk, int[] KEY) throws Exception
    {
      int i = 0;
      int j = 0;
      int k = 0;
      int m = 0;
      int N = 0;
      int C1 = 0;
      int C2 = 0;
      int C3 = 0;

      int[] CipherKey = new int [8];

      m_Nb = nb;
      m_Nk = nk;

      // Establece el numero de rondas.
      if(m_Nb >= m_Nk)
      {
           m_Nr = 6 + m_Nb;
      }
      else
      {
           m_Nr = 6 + m_Nk;
      }

      // desplazamientos de filas
      C1 = 1;
      if(m_Nb < 8)
      {
           C2 = 2;
           C3 = 3;
      }
      else
      {
           C2 = 3;
           C3 = 4;
      }

      // calcula los indices de columnas desplazadas.
      for(j = 0; j < nb; j++)
      {
           m = j * 3;
           m_fi[m] = (j + C1) % nb;
           m_fi[m + 1] = (j + C2) % nb;
           m_fi[m + 2] = (j + C3) % nb;
           m_ri[m] = (nb + j - C1) % nb;
           m_ri[m + 1] = (nb + j - C2) % nb;
           m_ri[m + 2] = (nb + j - C3) % nb;
      }

      // Calcula el numero de palabras de llave
      N = m_Nb * (m_Nr + 1);

      // duplica llave a la matriz

      for(i = 0; i < m_Nk; i++)
      {
           j = i * 4;
           CipherKey[i] = PackFrom(KEY, j);
      }


      // Corre la secuencia de clave
      for(i = 0; i < m_Nk; i++)
      {
           m_fkey[i] = CipherKey[i];
      }

      j = m_Nk;
      k = 0;
      while (j < N)
      {
            m_fkey[j] = m_fkey[j - m_Nk] ^ SubByte(RotateLeft(m_fkey[j - 1], 24)) ^ m_rco[k];

            if(m_Nk <= 6)
            {
                 for(i = 1; i < m_Nk; i++)
                 {
                      if((i + j) < N)
                      {
                           m_fkey[i + j] = m_fkey[i + j - m_Nk] ^ m_fkey[i + j - 1];
                      }
                 }
            }
            else
            {
                 for(i = 1; i < 4; i++)
                 {
                     if((i + j) < N)
                     {
                          m_fkey[i + j] = m_fkey[i + j - m_Nk] ^ m_fkey[i + j - 1];
                     }
                 }

                 if((j + 4) < N)
                 {
                     m_fkey[j + 4] = m_fkey[j + 4 - m_Nk] ^ SubByte(m_fkey[j + 3]);
                 }

                 for(i = 5; i < m_Nk; i++)
                 {
                      if((i + j) < N)
                      {
                           m_fkey[i + j] = m_fkey[i + j - m_Nk] ^ m_fkey[i + j - 1];
                      }
                 }
            }

            j = j + m_Nk;
            k = k + 1;
      }

      // Obtienes llaves para el decifrado. Invierte las llaves del encriptado.
      for(j = 0; j < m_Nb; j++)
      {
           m_rkey[j + N - nb] = m_fkey[j];
      }
      for(i = m_Nb; i < N - m_Nb; i = i + m_Nb)
      {
           k = N - m_Nb - i;

           for(j = 0; j < m_Nb; j++)
           {
                m_rkey[k + j] = InvMixCol(m_fkey[i + j]);
           }
      }
      for(j = N - m_Nb; j < N; j++)
      {
           m_rkey[j - N + m_Nb] = m_fkey[j];
      }
    }

    /***********************************************************************************************
     * Cifra un grupo de 32 bytes.
     * @param buff
     * @throws java.lang.Exception
     */
    private void Encrypt(int[] buff) throws Exception
    {
      int i = 0;
      int j = 0;
      int k = 0;
      int m = 0;
      int[] a = new int[8];
      int[] b = new int[8];
      int[] x = new int[8];
      int[] y = new int[8];
      int[] t = new int[8];

      for(i = 0; i < m_Nb; i++)
      {
           j = i * 4;
           a[i] = PackFrom(buff, j);
           a[i] = a[i] ^ m_fkey[i];
      }

      k = m_Nb;
      x = a; y = b;

      // La parte principal de las rondas.

      for(i = 1; i < m_Nr; i++)         // numero de rondas
      {
           for(j = 0; j < m_Nb; j++)         // numero de columnas
           {
                m = j * 3;
                y[j] = m_fkey[k] ^ m_ftable[x[j] & m_lOnBits[7]] ^ RotateLeft(m_ftable[RShift(x[m_fi[m]], 8) & m_lOnBits[7]], 8) ^ RotateLeft(m_ftable[RShift(x[m_fi[m + 1]], 16) & m_lOnBits[7]], 16) ^ RotateLeft(m_ftable[RShift(x[m_fi[m + 2]], 24) & m_lOnBits[7]], 24);
                k = k + 1;
           }

           t = x; x = y; y = t;      // intercambia los arreglos

      }

      // Ultima ronda: desplazamiento de filas y sustitucion de bytes, sin mezcla de columnas.

      for(j = 0; j < m_Nb; j++)
      {
           m = j * 3;
           y[j] = m_fkey[k] ^ m_fbsub[x[j] & m_lOnBits[7]] ^ RotateLeft(m_fbsub[RShift(x[m_fi[m]], 8) & m_lOnBits[7]], 8) ^ RotateLeft(m_fbsub[RShift(x[m_fi[m + 1]], 16) & m_lOnBits[7]], 16) ^ RotateLeft(m_fbsub[RShift(x[m_fi[m + 2]], 24) & m_lOnBits[7]], 24);
           k = k + 1;
      }

      for(i = 0; i < m_Nb; i++)
      {
           j = i * 4;
           UnpackFrom(y[i], buff, j);
           x[i] = 0;
           y[i] = 0;
      }
    }


    /***********************************************************************************************
    * Decripta un grupo de 32 de bytes.                                                               *
    * @param buff: (Integer[]) Bytes que se quieren descifrar (32 bytes).  *
    * @throws java.lang.Exception
    */
    private void Decrypt(int[] buff) throws Exception
    {
      int i = 0;
      int j = 0;
      int k = 0;
      int m = 0;
      int[] a = new int [8];
      int[] b = new int [8];
      int[] x = new int[8];
      int[] y = new int[8];
      int[] t = new int[8];

      for(i = 0; i < m_Nb; i++)
      {
           j = i * 4;
           a[i] = PackFrom(buff, j);
           a[i] = a[i] ^ m_rkey[i];
      }

      k = m_Nb;

      x = a; y = b;

      for(i = 1; i < m_Nr; i++)
      {
           for(j = 0; j < m_Nb; j++)
           {
                m = j * 3;
                y[j] = m_rkey[k] ^ m_rtable[x[j] & m_lOnBits[7]] ^ RotateLeft(m_rtable[RShift(x[m_ri[m]], 8) & m_lOnBits[7]], 8) ^RotateLeft(m_rtable[RShift(x[m_ri[m + 1]], 16) & m_lOnBits[7]], 16) ^RotateLeft(m_rtable[RShift(x[m_ri[m + 2]], 24) & m_lOnBits[7]], 24);
                k = k + 1;
           }

           t = x; x = y; y = t;     // intercambia los arreglos
      }

      // ultima ronda
      for(j = 0; j < m_Nb; j++)
      {
           m = j * 3;
           y[j] = m_rkey[k] ^ m_rbsub[x[j] & m_lOnBits[7]] ^ RotateLeft(m_rbsub[RShift(x[m_ri[m]], 8) & m_lOnBits[7]], 8) ^RotateLeft(m_rbsub[RShift(x[m_ri[m + 1]], 16) & m_lOnBits[7]], 16) ^RotateLeft(m_rbsub[RShift(x[m_ri[m + 2]], 24) & m_lOnBits[7]], 24);
           k = k + 1;
      }

      for(i = 0; i < m_Nb; i++)
      {
           j = i * 4;
           UnpackFrom(y[i], buff, j);
           x[i] = 0;
           y[i] = 0;
      }
    }


    /***********************************************************************************************
     * Encriptado de un mensaje                                                      *
     * @param bytMessage Mensaje a cifrar
     * @param bytPassword Password para cifrado
     * @param blockSize Tamaño del bloque (128, 192 o 256 bits)
     * @param keySize Tamaño de la clave (128, 192 o 256 bits)
     * @return
     * @throws java.lang.Exception
     */
    private int[] EncryptData(int[] bytMessage,int[] bytPassword, int blockSize, int keySize) throws Exception
    {

       int lCount = 0;
       int lLength = 0;
       int lEncodedLength = 0;
       int[] bytKey = new int[32];
       int[] bytTemp = new int[32];


       switch(blockSize)
       {
           case 128: blockSize = 6; break;
           case 192: blockSize = 7; break;
           case 256: blockSize = 8; break;
           default :
                throw new Exception("Tamano de bloque no valido. Debe ser de  128, 192 o 256 bits");
       }

       switch(keySize)
       {
           case 128: keySize = 6; break;
           case 192: keySize = 7; break;
           case 256: keySize = 8; break;
           default :
                throw new Exception("Tamano de llave no valido. Debe ser de  128, 192 o 256 bits");
       }

       // Validaciones
       if(bytMessage == null || bytMessage.length == 0 ){
            throw new Exception("Mensaje vacio");
       }

       if(bytMessage.length > Integer.MAX_VALUE){
            throw new Exception("Mensaje no puede tener mas de 2147483647 caracteres.");
       }

       for(int i = 0; i < bytMessage.length; i++){
            if(bytMessage[i] > 255){
                 throw new Exception("El mensaje solo puede tener caracteres de codigo 0 a 255");
            }
       }

       if(bytPassword == null || bytPassword.length == 0 ){
            throw new Exception("Password vacio");
       }


       // Trunca el password de acuerdo con el largo de esta si supera los 32 digitos
       int maxBound = bytPassword.length > 32 ? 32: bytPassword.length;
       System.arraycopy(bytPassword, 0, bytKey, 0, maxBound);

       gentables();                // Genera tablas
       gkey(blockSize, keySize, bytKey); // genera las llaves de ronda

       lLength = bytMessage.length;

       // Rellena el mensaje para que sea multiplo de 32 (+ 4 bytes para el tamaño del mensaje)
       lEncodedLength = lLength + 4;
       if ((lEncodedLength % 32) != 0)
       {
           lEncodedLength = lEncodedLength + 32 - (lEncodedLength % 32);
        }

       int[] bytIn  = new int[lEncodedLength];
       int[] bytOut = new int[lEncodedLength];

       // Se copia el largo del mensaje en los 4 primeros bytes (un entero)
       bytIn[0] = (lLength & 0xFF);
       bytIn[1] = (lLength & 0xFF00) >> 8;
       bytIn[2] = (lLength & 0xFF0000) >> 16;
       bytIn[3] = (lLength & 0x7F000000) >> 24;



       // copy valores de bytes Bytes
       System.arraycopy(bytMessage, 0, bytIn, 4, bytMessage.length);

       // Encripta los datos de 32 bytes a la vez
       for (lCount = 0; lCount < lEncodedLength; lCount += 32)
       {
            System.arraycopy(bytIn, lCount, bytTemp, 0, 32);
            Encrypt(bytTemp);
            System.arraycopy(bytTemp, 0, bytOut, lCount, 32);
       }

       return bytOut;
    }


    /**
     * Función de Desencriptado.
     * @param bytIn         Mensaje a descifrar. El tamaño debe ser multiplo de 32 (bloques de 32 bytes)
     * @param bytPassword   Password para hacer el descifrado.
     * @return              Devuelve arreglo de bytes con el mensaje desencriptado.
     * @throws java.lang.Exception  Exception generadas. Si no hay un mensajes que desencriptar, o si el
     * tamaño del mensaje no es multiplo del largo del bloque, o si el password esta vacio.
     */

    private int[] DecryptData(int[] bytIn, int[] bytPassword) throws Exception
    {
       return DecryptData(bytIn, bytPassword, 128, 128);
    }

    /**
     * Función de Desencriptado.
     * @param bytIn         Mensaje a descifrar. El tamaño debe ser multiplo de 32 (bloques de 32 bytes)
     * @param bytPassword   Password para hacer el descifrado.
     * @param blockSize     Tamaño del bloque (128, 192 o 256 bits)
     * @param keySize       Tamaño de llave (128, 192 o 256 bits)
     * @return              Devuelve arreglo de bytes con el mensaje desencriptado.
     * @throws java.lang.Exception  Exception generadas. Si no hay un mensajes que desencriptar, o si el
     * tamaño del mensaje no es multiplo del largo del bloque, o si el password esta vacio.
     */
    private int[] DecryptData(int[] bytIn,int[] bytPassword, int blockSize, int keySize) throws Exception
    {
       int[] bytKey = new int[32];
       int[] bytTemp  = new int[32];
       int lCount = 0;
       int lLength = 0;
       int lEncodedLength = 0;


       // Validaciones
       if(bytIn == null || bytIn.length == 0){
            throw new Exception("Mensaje vacio");
       }

       if(bytIn.length > Integer.MAX_VALUE){
            throw new Exception("Mensaje no puede tener mas de 2147483647 caracteres.");
       }

       if(bytPassword == null || bytPassword.length == 0){
            throw new Exception("Password vacio");
       }

       switch(blockSize)
       {
           case 128: blockSize = 6; break;
           case 192: blockSize = 7; break;
           case 256: blockSize = 8; break;
           default :
                throw new Exception("Tamano de bloque no valido. Debe ser de  128, 192 o 256 bits");
       }

       switch(keySize)
       {
           case 128: keySize = 6; break;
           case 192: keySize = 7; break;
           case 256: keySize = 8; break;
           default :
                throw new Exception("Tamano de llave no valido. Debe ser de  128, 192 o 256 bits");
       }

       lEncodedLength = bytIn.length;

       // el mensaje debe ser multiplo de 32 (bloques de 32 bytes).
       if((lEncodedLength % 32) != 0){
            throw new Exception("La longitud del mensaje no es multiplo de 32");
       }



       // Trunca el password si este supera los 32 digitos
       int maxBound = bytPassword.length > 32 ? 32: bytPassword.length;
       System.arraycopy(bytPassword, 0, bytKey, 0, maxBound);

       gentables();                // Genera tablas
       gkey(blockSize, keySize, bytKey); // genera las llaves de ronda

       int[] bytOut = new int[lEncodedLength];

       Arrays.fill(bytOut, 0);

       // Desencrypta los datos de 32 bytes a la vez
       for (lCount = 0; lCount < lEncodedLength; lCount += 32)
       {
           System.arraycopy(bytIn, lCount, bytTemp, 0, 32);
           Decrypt(bytTemp);
           System.arraycopy(bytTemp, 0, bytOut, lCount, 32);
       }

       // Los primeros 4 bytes 0 -3, es el largo real del mensaje. Verifica que sea valido.
       bytOut[1] <<= 8;
       bytOut[2] <<= 16;
       bytOut[3] <<= 24;
       lLength = (bytOut[0] | bytOut[1] | bytOut[2] | bytOut[3]);
       if(lLength < 0 || lLength > lEncodedLength - 4){
            throw new Exception("Inconsistencia en la longitud del mensaje resultante");
       }

       int[] bytMessage = new int[lLength];

       // copy valores de bytesBytes
       System.arraycopy(bytOut, 4, bytMessage, 0, lLength);
       return bytMessage;
    }

    /*****************************************************************************************************************
     * Cifrado de una cadena, usando el password por defecto.<br>
     * @param     message (String) Cadena a cifrar.
     * @return    (String) Cadena cifrada.
     *****************************************************************************************************/
    public String cifrar(String message) throws Exception
    {
        // si la cadena no existe o está vacía, se devuelve una vacía
        if(message == null || message.length() == 0){ return ""; }

        // se convierten los datos a cifrar a un arreglo de Bytes
        int[] bytIn = string2Array(message);

        // seencripta la información
        int[] bytOut = EncryptData(bytIn, m_passwordBytes, DEFAULT_BLOCK_SIZE, DEFAULT_KEY_SIZE);

        // Se pasa el arreglo de enteros con el mensaje cifrado a uno de bytes.
        byte[] b = new byte[bytOut.length];
        for(int i = 0; i < bytOut.length; i++){ b[i] = (byte)bytOut[i];}

        // se codifica el mensaje encriptado en Base64
       return B64Enc.encodeToString(b);
    }

    /***********************************************************************************************
     * Cifrado de una cadena, usando el password dado.<br>
     * @param  message (String) Cadena a cifrar.
     * @param  password (String) Password que se quiere usar.
     * @return (String) Cadena cifrada.
     ***********************************************************************************************/
    public String cifrar(String message, String password) throws Exception
    {
        return cifrar(message, password, DEFAULT_BLOCK_SIZE, DEFAULT_KEY_SIZE);
    }

    /*****************************************************************************************************************
     * Cifrado de una cadena, especificando el password.                                                              *
     * @param     message (String) Cadena a cifrar.
     * @param     password (String) Password que se quiere usar.
     * @param     blockSize  (int) Tamaño del bloque en bits (128, 192 o 256)
     * @param     keySize    (int) Tamaño de la llave en bits (128, 192 o 256)
     * @return    (String) Cadena cifrada, codificada en base 64.
     ****************************************************************************************************************/
    public String cifrar(String message, String password, int blockSize, int keySize) throws Exception
    {
        // si la cadena no existe o está vacía, se devuelve una vacía
        if(message == null || message.length() == 0){ return ""; }

        // se convierten los datos a cifrar y el password a arreglos de Bytes
        int[] bytIn = string2Array(message);
        int[] bytPassword = string2Array(password);

        // seencripta la información
        int[] bytOut = EncryptData(bytIn, bytPassword, blockSize, keySize);

        // Se pasa el arreglo de enteros con el mensaje cifrado a uno de bytes.
        byte[] b = new byte[bytOut.length];
        for(int i = 0; i < bytOut.length; i++){ b[i] = (byte)bytOut[i];}

        // se codifica el mensaje encriptado en Base64
       return B64Enc.encodeToString(b);
    }


    /*****************************************************************************************************************
     * Desencriptado de una cadena usando el password por defecto.<br>
     * @param     encryptedStr (String) Cadena en base 64 que se desea desencriptar.
     * @return    (String) Mensaje desencriptado.
     *****************************************************************************************************/
    public String descifrar(String encryptedStr) throws Exception
    {
        // si la cadena no existe o está vacía, se devuelve una vacía
        if(encryptedStr == null || encryptedStr.length() == 0){ return ""; }

        byte[] b = B64Dec.decode(encryptedStr);
        int[] bytIn = new int[b.length];

        // convierte de byte a int asegurandose de quitar el signo.
        for(int i = 0; i < b.length; i++)
        {
            // la operacion bit a bit convierte el signo del byte en un bit mas signifitativo.
            bytIn[i] = (b[i] & 0x80) + (b[i] & 0x7F);
        }

        // se descifran los daros usando el password por defecto.
        int[] bytOut = DecryptData(bytIn, m_passwordBytes, DEFAULT_BLOCK_SIZE, DEFAULT_KEY_SIZE);

        String str = "";

        // se conviente el array de enteros en una cadena de texto.
        for(int i = 0; i < bytOut.length; i++) str += (char)bytOut[i];
        str = str.replaceAll(ENTER, "\n");
        str = str.replaceAll(TAB, "\t");
        str = str.replaceAll(RET_CARRO, "\r");

        return str;

    }


    /*****************************************************************************************************************
     * Desencriptado de una cadena especificando el password.                                                         *
     * @param     encryptedStr (String) Cadena en base 64 que se desea desencriptar.
     * @param     password (String) Password que se quiere usar.
     * @return    (String) Mensaje desencriptado.
     ****************************************************************************************************************/
     public String descifrar(String encryptedStr, String password) throws Exception
    {
        return descifrar(encryptedStr, password, DEFAULT_BLOCK_SIZE, DEFAULT_KEY_SIZE);
    }

    /*****************************************************************************************************************
     * Desencriptado de una cadena especificando el password y los tamaños de bloque y llave.
     * @param     encryptedStr (String) Cadena en base 64 que se desea desencriptar.
     * @param     password (String) Password que se quiere usar.
     * @param     blockSize  (int) Tamaño del bloque en bits (128, 192 o 256)
     * @param     keySize    (int) Tamaño de la llave en bits (128, 192 o 256)
     * @return    (String) Mensaje desencriptado.
     ****************************************************************************************************************/
     public String descifrar(String encryptedStr, String password, int blockSize, int keySize) throws Exception
    {
        // si la cadena no existe o está vacía, se devuelve una vacía
        if(encryptedStr == null || encryptedStr.length() == 0){ return ""; }

        byte[] b = B64Dec.decode(encryptedStr);
        int[] bytIn = new int[b.length];

        // convierte de byte a int asegurandose de quitar el signo.
        for(int i = 0; i < b.length; i++)
        {
            // la operacion bit a bit convierte el signo del byte en un bit mas signifitativo.
            bytIn[i] = (b[i] & 0x80) + (b[i] & 0x7F);
        }

        // se convierte el password en un array de bytes
        int[] bytPassword = string2Array(password);

        // se descifran los daros usando el password propio.
        int[] bytOut = DecryptData(bytIn, bytPassword, blockSize, keySize);

        String str = "";

        // se convierte el array de enteros en una cadena de texto.
        for(int i = 0; i < bytOut.length; i++) str += (char)bytOut[i];
        str = str.replaceAll(ENTER, "\n");
        str = str.replaceAll(TAB, "\t");
        str = str.replaceAll(RET_CARRO, "\r");

        return str;

    }


    private String hex(int b){ if (b < 16) {return "0" + Integer.toString(b,16);} else {return Integer.toString(b,16);} }


    /*****************************************************************************************************************
     * Convierte un string a un arreglo de enteros con el código de cada caracter.<br>
     * @param txt (String) Cadena a convertir.
     * @return  (int[] ) Arreglo con los valores correspondientes
     *****************************************************************************************************/
    private int[] string2Array(String txt)
    {
        // se sustituyen los caracteres ENTER, TAB y RET por trigrafos especiales para evitar
        // problemas de identificacion al decrifrar
        txt = txt.replaceAll("\n", ENTER);
        txt = txt.replaceAll("\t", TAB);
        txt = txt.replaceAll("\r", RET_CARRO);

        char[] chr = txt.toCharArray();
        int[] ascii = new int[chr.length];

        // los caracteres se pasan a enteros positivos independientemente de su signo.
        for(int i = 0; i < chr.length; i++)
        {
            ascii[i] = chr[i];
        }

        return ascii;
    }


    }
