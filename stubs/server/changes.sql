-- Stand-in data server: the change set newer than the whole database (structure version 2), sent as the
-- update database. Rows replace those with the same key; rows with dlt=1 are deleted.
INSERT INTO npp VALUES (1, '{T2}', 2, 7, 'Copy Center Obispo', {png:00897B}, 'Ana Pérez', 0);
INSERT INTO lptd VALUES
 (2, 'Paladar La Guarida', 1, 2, 'info@laguarida.example', 'www.laguarida.example, www.laguarida-menu.example', '+53 5 2641720, +53 7 8669047', 'Enrique', 1, 23.1366, -82.3713, 5, 3, 0, {d:-5}000000, {d:-1}000000, 0, 0, 'Azotea'),
 (8, 'Heladería Coppelia', 1, 0, '', '', '+53 7 8326184', '', 1, 23.1392, -82.3822, 3, 2, 0, {d:-1}000000, {d:-1}000000, 0, 0, ''),
 (5, NULL, 0, 0, NULL, NULL, NULL, NULL, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, NULL);
INSERT INTO pstd VALUES (8, 8, 'La catedral del helado, en el Vedado.', '', 'Calle 23 y L, Vedado', 'helado, postres', 'De 10:00 a 22:00', 0),
 (5, 5, NULL, NULL, NULL, NULL, NULL, 1);
INSERT INTO gntd VALUES (8, 8, 'The cathedral of ice cream, in Vedado.', '', '23rd and L streets, Vedado', 'ice cream, desserts', 'From 10:00 to 22:00', 0),
 (5, 5, NULL, NULL, NULL, NULL, NULL, 1);
INSERT INTO cclp VALUES (9, 8, 202, 1, 0), (6, 0, 0, 0, 1);
INSERT INTO rgpl VALUES (8, 0, 8, 0), (5, 0, 0, 1);
INSERT INTO dhcs VALUES (6, 8, 1000, 2200, '1234567', '', 0, '', 0), (4, 0, 0, 0, '', '', 0, '', 1);
