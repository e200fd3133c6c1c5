/* Stands in for libmegjb, the native library of the China Mobile game billing SDK that
   CmgameApplication loads; it is empty on purpose. */
