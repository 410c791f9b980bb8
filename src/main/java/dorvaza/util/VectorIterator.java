package dorvaza.util;

import java.util.Vector;

	public class VectorIterator implements Iterator
	{
		private Vector vector;
		private int actualIndex;
		private int status;

		public VectorIterator(Vector vector)
		{
			this.vector = vector;
			status = 0;
		}

		/**
		 * To use it like :
		 * Iterator iterator = new VectorIterator( a_Vector );
		 * while ( iterator.next() )
		 * {
		 * 	Object o = iterator.actual();		
		 * }
		 */	
		public boolean next()
		{
			// Status 0 is before the first element, 1 is iterating and 3 is finished; case 2 falls
			// through to 3.
			switch ( status )
			{
				case 0 :
					actualIndex = 0;
					status = 1;
					break;
				case 1 :
					actualIndex ++;					
					break;
				case 2 :
					status = 3;
				case 3 :
					return false;
				
			}
			// The size is read on each call, so elements added during iteration are visited.
			return ( actualIndex < vector.size() );
		}

		/**
		 *	Return the object actual on
		 */ 	
		public Object actual()
		{
			return vector.elementAt( actualIndex );
		}


	}
