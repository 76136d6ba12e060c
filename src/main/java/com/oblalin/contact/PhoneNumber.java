/*
 * Phone number whose equality and hash use only its last seven characters, or the whole string
 * when it is shorter. For example, "02112345678" and "12345678" both reduce to "2345678" and
 * compare equal. toString still returns the full number.
 */
package com.oblalin.contact;

public final class PhoneNumber
  {
    private String number;
    private String suffix;
    
    public PhoneNumber(String num)
    {
      this.number = num;
      // A null num throws NullPointerException here.
      if (num.length() >= 7) {
        this.suffix = num.substring(num.length() - 7, num.length());
      } else {
        this.suffix = num;
      }
    }
    
    public final boolean equals(Object obj)
    {
      if (this == obj) {
        return true;
      }
      if (obj == null) {
        return false;
      }
      if (getClass() != obj.getClass()) {
        return false;
      }
      PhoneNumber other = (PhoneNumber)obj;
      return this.suffix.equals(other.suffix);
    }
    
    public final int hashCode()
    {
      return this.suffix.hashCode();
    }
    
    public final String toString()
    {
      return this.number;
    }
  }
