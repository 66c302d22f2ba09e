package com.aldaza.conocecuba.components;

import androidx.viewpager.widget.ViewPager;

/**
 * PageIndicator sera implementado por todos las vistas de indicadores de paginas
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {

    /**
     * Vincula la indicadores al ViewPager
     * @param view ViewPager
     */
    void setViewPager(ViewPager view);

    /**
     * Vincula la indicadores al ViewPager
     * @param view ViewPager
     * @param initialPosition Indica la posicion donde comenzar
     */
    void setViewPager(ViewPager view, int initialPosition);

    /**
     * Setea el oyente para cuando una pagina sea escogida por el usuario
     * @param listener oyente de cambios de pagina
     */
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    /**
     * Notificar cuando el conjunto de datos del ViewPager halla cambiado. Hay que llamarlo ,
     * mientras cambia el ViewPager.Adapter.
     */
    void notifyDataSetChanged();

    /**
     * Setea el indice de la pagina
     *
     * @param item indice de pagina
     */
    void setCurrentItem(int item);
}
